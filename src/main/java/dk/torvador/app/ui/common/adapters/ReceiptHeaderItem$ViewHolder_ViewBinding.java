/*
 * Binds the receipt header's image view by id into its ViewHolder and nulls it on unbind. target
 * is cleared before the field, so calling unbind a second time throws IllegalStateException.
 */
package dk.torvador.app.ui.common.adapters;

import dk.torvador.app.R;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

public class ReceiptHeaderItem$ViewHolder_ViewBinding implements Unbinder {
  private ReceiptHeaderItem.ViewHolder target;

  public ReceiptHeaderItem$ViewHolder_ViewBinding(ReceiptHeaderItem.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = (ImageView) source.findViewById(R.id.receipt_header_image_view);
  }

  @Override
  public void unbind() {
    ReceiptHeaderItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
