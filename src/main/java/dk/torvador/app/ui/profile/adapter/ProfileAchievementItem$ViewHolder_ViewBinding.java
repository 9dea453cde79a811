/*
 * Looks up the achievement image and title views by id in the given row view and stores them in a
 * ProfileAchievementItem.ViewHolder, then nulls those same fields when unbind is called.
 */
package dk.torvador.app.ui.profile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class ProfileAchievementItem$ViewHolder_ViewBinding implements Unbinder {
  private ProfileAchievementItem.ViewHolder target;

  public ProfileAchievementItem$ViewHolder_ViewBinding(ProfileAchievementItem.ViewHolder target,
      View source) {
    this.target = target;

    target.achievementImage = (ImageView) source.findViewById(R.id.achievementImage);
    target.achievementTitle = (TextView) source.findViewById(R.id.achievementTitle);
  }

  @Override
  public void unbind() {
    ProfileAchievementItem.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call finds it null and throws instead
    // of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.achievementImage = null;
    target.achievementTitle = null;
  }
}
