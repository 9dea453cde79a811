package dk.torvador.app.ui.scoreboard.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

/**
 * Plain view lookups only; this row registers no click listeners, so unbind has none to clear.
 */
public class ScoreboardItem$ViewHolder_ViewBinding implements Unbinder {
  private ScoreboardItem.ViewHolder target;

  public ScoreboardItem$ViewHolder_ViewBinding(ScoreboardItem.ViewHolder target, View source) {
    this.target = target;

    target.rootLinearLayout = (LinearLayout) source.findViewById(2131362252);
    target.badgeImageView = (ImageView) source.findViewById(2131362202);
    target.avatarImageView = (ImageView) source.findViewById(2131362201);
    target.nameTextView = (TextView) source.findViewById(2131362744);
    target.levelNameTextView = (TextView) source.findViewById(2131362746);
    target.labelTextView = (TextView) source.findViewById(2131362743);
    target.pointsTextView = (TextView) source.findViewById(2131362745);
  }

  @Override
  public void unbind() {
    ScoreboardItem.ViewHolder target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder release its views after unbind.
    target.rootLinearLayout = null;
    target.badgeImageView = null;
    target.avatarImageView = null;
    target.nameTextView = null;
    target.levelNameTextView = null;
    target.labelTextView = null;
    target.pointsTextView = null;
  }
}
