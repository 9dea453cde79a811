/*
 * Binds a short post row's cover image view by id into its ViewHolder and nulls it on unbind.
 * target is cleared first, so a second unbind throws IllegalStateException.
 */
package dk.torvador.app.ui.common.adapters;

import dk.torvador.app.R;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

public class ShortPostItem$ViewHolder_ViewBinding implements Unbinder {
  private ShortPostItem.ViewHolder target;

  public ShortPostItem$ViewHolder_ViewBinding(ShortPostItem.ViewHolder target, View source) {
    this.target = target;

    target.coverImageView = (ImageView) source.findViewById(R.id.short_post_cover_image_view);
  }

  @Override
  public void unbind() {
    ShortPostItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImageView = null;
  }
}
