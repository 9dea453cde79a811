/*
 * Describes a header row for a receipt list that inflates a layout containing an image view.
 * bindView and unbindView are empty, so the row shows only what the layout itself defines.
 */
package dk.torvador.app.ui.common.adapters;

import dk.torvador.app.R;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import unnamed.AdapterItem;
import unnamed.AdapterRow;
import unnamed.BaseViewHolder;

public class ReceiptHeaderItem extends AdapterRow {

    /**
     * Takes part in equals and hashCode; it starts at 0.
     */
    private int headerType;

    public ReceiptHeaderItem() {
        // Uses the view type id as the identifier, so all header instances get the same
        // identifier. This happens before initialize is called.
        setIdentifier(getType());
        initialize();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ReceiptHeaderItem that = (ReceiptHeaderItem) o;

        return headerType == that.headerType;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + headerType;
        return result;
    }

    @Override
    public int getType() {
        return R.id.item_type_receipt_header_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_receipt_header_image;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.receipt_header_image_view) ImageView imageView;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        public final void unbindView(AdapterItem item) {

        }

        @Override
        public final void bindView(AdapterItem abstractItem, List payloads) {

        }
    }
}
