/*
 * Connects a DrawerWrapper to its drawer views. The constructor looks up each view by id under the
 * source view and stores it in the matching field. It also wraps the avatar in a debounced click
 * listener that calls onAvatarClicked. unbind reverses this by nulling the six bound fields and
 * detaching that listener.
 */
package dk.torvador.app.ui.common;

import dk.torvador.app.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.torvador.app.ui.view.ShareProgressBar;

import butterknife.internal.DebouncingOnClickListener;

public class DrawerWrapper_ViewBinding implements Unbinder {
  private DrawerWrapper target;

  /**
   * Kept only so unbind can remove the listener that the constructor attached.
   */
  private View avatarClickView;

  public DrawerWrapper_ViewBinding(final DrawerWrapper target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.drawer_avatar_image_view);
    target.avatarImageView = (ImageView) view;
    avatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onAvatarClicked();
      }
    });
    target.nameTextView = (TextView) source.findViewById(R.id.drawer_name_text_view);
    target.shareProgressBar = (ShareProgressBar) source.findViewById(R.id.drawer_share_progress_bar);
    target.avatarBadgeImageView = (ImageView) source.findViewById(R.id.drawer_avatar_badge_image_view);
    target.progressBadgeImageView = (ImageView) source.findViewById(R.id.drawer_progress_badge_image_view);
    target.versionTextView = (TextView) source.findViewById(R.id.drawer_version_text_view);
  }

  @Override
  public void unbind() {
    DrawerWrapper target = this.target;
    // Because target is set to null right after this check, a second unbind throws
    // IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.nameTextView = null;
    target.shareProgressBar = null;
    target.avatarBadgeImageView = null;
    target.progressBadgeImageView = null;
    target.versionTextView = null;

    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
  }
}
