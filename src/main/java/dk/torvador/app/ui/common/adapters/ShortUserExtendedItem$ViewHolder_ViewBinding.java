/*
 * Connects the four views of a ShortUserExtendedItem.ViewHolder to its inflated row and later
 * clears them. The constructor looks up each view by id under the source view and stores it on the
 * holder. unbind drops the holder and nulls those fields.
 */
package dk.torvador.app.ui.common.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class ShortUserExtendedItem$ViewHolder_ViewBinding implements Unbinder {
  private ShortUserExtendedItem.ViewHolder target;

  public ShortUserExtendedItem$ViewHolder_ViewBinding(ShortUserExtendedItem.ViewHolder target, View source) {
    this.target = target;

    target.avatarImageView = (ImageView) source.findViewById(R.id.shortItemAvatarImageView);
    target.nameTextView = (TextView) source.findViewById(R.id.shoptItemNameTextView);
    target.subtitleTextView = (TextView) source.findViewById(R.id.shoptItemSubtitleTextView);
    target.constraintLayout = (ConstraintLayout) source.findViewById(R.id.baseConstraintLayout);
  }

  @Override
  public void unbind() {
    ShortUserExtendedItem.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding instance can be
    // unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.nameTextView = null;
    target.subtitleTextView = null;
    target.constraintLayout = null;
  }
}
