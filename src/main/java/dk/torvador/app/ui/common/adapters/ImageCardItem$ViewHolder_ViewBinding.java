/*
 * Binds an image card row's image view by id into its ViewHolder and nulls it on unbind. target is
 * cleared before the field, so calling unbind a second time throws IllegalStateException.
 */
package dk.torvador.app.ui.common.adapters;

import dk.torvador.app.R;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

public class ImageCardItem$ViewHolder_ViewBinding implements Unbinder {
  private ImageCardItem.ViewHolder target;

  public ImageCardItem$ViewHolder_ViewBinding(ImageCardItem.ViewHolder target, View source) {
    this.target = target;

    target.imageView = (ImageView) source.findViewById(R.id.image_card_image_view);
  }

  @Override
  public void unbind() {
    ImageCardItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
