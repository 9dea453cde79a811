/*
 * Binds a MissionItem.ViewHolder to its row by looking up seven views by id, the confetti view
 * among them, and unbind nulls all seven fields. The list must match the holder's @BindView
 * fields. An id missing from the layout leaves its field null, and the holder's confetti handling
 * then fails when it first uses that view.
 */
package dk.torvador.app.ui.post.adapter;

import dk.torvador.app.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import nl.dionsegijn.konfetti.KonfettiView;

public class MissionItem$ViewHolder_ViewBinding implements Unbinder {
  private MissionItem.ViewHolder target;

  public MissionItem$ViewHolder_ViewBinding(MissionItem.ViewHolder target, View source) {
    this.target = target;
    target.missionNameTextView = (TextView) source.findViewById(R.id.mission_mission_name_text_view);
    target.avatarImageView = (ImageView) source.findViewById(R.id.mission_avatar_image_view);
    target.pointsTextView = (TextView) source.findViewById(R.id.mission_points_text_view);
    target.descriptionTextView = (TextView) source.findViewById(R.id.mission_description_text_view);
    target.expirationTextView = (TextView) source.findViewById(R.id.mission_expiration_text_view);
    target.respondTextView = (TextView) source.findViewById(R.id.mission_respond_text_view);
    target.konfettiView = (KonfettiView) source.findViewById(R.id.mission_konfetti_view);
  }

  @Override
  public void unbind() {
    MissionItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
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
