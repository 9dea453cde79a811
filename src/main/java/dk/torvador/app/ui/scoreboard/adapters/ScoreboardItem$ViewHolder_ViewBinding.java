/*
 * Looks up each row view of ScoreboardItem.ViewHolder by id and stores it in the holder's fields;
 * unbind clears them again and throws if called a second time. No listeners are attached, so
 * unbind has only fields to clear.
 */
package dk.torvador.app.ui.scoreboard.adapters;

import dk.torvador.app.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

public class ScoreboardItem$ViewHolder_ViewBinding implements Unbinder {
  private ScoreboardItem.ViewHolder target;

  public ScoreboardItem$ViewHolder_ViewBinding(ScoreboardItem.ViewHolder target, View source) {
    this.target = target;

    // Each cast is checked only at runtime: a view of another type under one of these ids fails
    // here with a ClassCastException, and a missing id leaves the field null.
    target.rootLinearLayout = (LinearLayout) source.findViewById(R.id.scoreboard_root_linear_layout);
    target.badgeImageView = (ImageView) source.findViewById(R.id.scoreboard_badge_image_view);
    target.avatarImageView = (ImageView) source.findViewById(R.id.scoreboard_avatar_image_view);
    target.nameTextView = (TextView) source.findViewById(R.id.scoreboard_name_text_view);
    target.levelNameTextView = (TextView) source.findViewById(R.id.scoreboard_level_name_text_view);
    target.labelTextView = (TextView) source.findViewById(R.id.scoreboard_label_text_view);
    target.pointsTextView = (TextView) source.findViewById(R.id.scoreboard_points_text_view);
  }

  @Override
  public void unbind() {
    ScoreboardItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLinearLayout = null;
    target.badgeImageView = null;
    target.avatarImageView = null;
    target.nameTextView = null;
    target.levelNameTextView = null;
    target.labelTextView = null;
    target.pointsTextView = null;
  }
}
