package dk.torvador.app.ui.post.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Binds the seven mission views by id. A wrong id leaves a field null, and the holder's
 * constructor touches konfettiView at once.
 */
public class MissionItem$ViewHolder_ViewBinding implements Unbinder {
  private MissionItem.ViewHolder target;

  public MissionItem$ViewHolder_ViewBinding(MissionItem.ViewHolder target, View source) {
    this.target = target;
    target.missionNameTextView = (TextView) source.findViewById(2131362720);
    target.avatarImageView = (ImageView) source.findViewById(2131362192);
    target.pointsTextView = (TextView) source.findViewById(2131362721);
    target.descriptionTextView = (TextView) source.findViewById(2131362718);
    target.expirationTextView = (TextView) source.findViewById(2131362719);
    target.respondTextView = (TextView) source.findViewById(2131362722);
    target.konfettiView = (KonfettiView) source.findViewById(2131362223);
  }

  /**
   * Nulls every bound field. It throws if called a second time.
   */
  @Override
  public void unbind() {
    MissionItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.missionNameTextView = null;
    target.avatarImageView = null;
    target.pointsTextView = null;
    target.descriptionTextView = null;
    target.expirationTextView = null;
    target.respondTextView = null;
    target.konfettiView = null;
  }
}
