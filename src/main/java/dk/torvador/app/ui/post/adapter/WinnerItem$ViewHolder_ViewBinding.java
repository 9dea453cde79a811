/*
 * Assigns the avatar image view of a WinnerItem.ViewHolder by looking it up by id in the row's
 * view, and clears it again on unbind.
 */
package dk.torvador.app.ui.post.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class WinnerItem$ViewHolder_ViewBinding implements Unbinder {
  private WinnerItem.ViewHolder target;

  public WinnerItem$ViewHolder_ViewBinding(WinnerItem.ViewHolder target, View source) {
    this.target = target;

    target.avatarImageView = (ImageView) source.findViewById(R.id.avatar_image_view);
  }

  @Override
  public void unbind() {
    WinnerItem.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
  }
}
