/*
 * Connects ShortUserItem.ViewHolder's container, avatar and badge views to its inflated row, and
 * clears them in unbind. The constructor finds each view by id under source and stores it on the
 * holder. unbind releases the holder and nulls those three fields.
 */
package dk.torvador.app.ui.common.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class ShortUserItem$ViewHolder_ViewBinding implements Unbinder {
  private ShortUserItem.ViewHolder target;

  public ShortUserItem$ViewHolder_ViewBinding(ShortUserItem.ViewHolder target, View source) {
    this.target = target;

    target.constraintLayout = (ConstraintLayout) source.findViewById(R.id.short_user_constraint_layout);
    target.avatarImageView = (ImageView) source.findViewById(R.id.userAvatarImageView);
    target.badgeImageView = (ImageView) source.findViewById(R.id.userBadgeImageView);
  }

  @Override
  public void unbind() {
    ShortUserItem.ViewHolder target = this.target;
    // After the first unbind, target is null, so a repeated call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayout = null;
    target.avatarImageView = null;
    target.badgeImageView = null;
  }
}
