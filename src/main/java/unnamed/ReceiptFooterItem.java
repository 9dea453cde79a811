/*
 * Defines a receipt row whose byte constructor selects the compact layout, while the no-argument
 * constructor keeps the full layout.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ReceiptFooterItem extends ReceiptItemBase {
    public ReceiptFooterItem() { }

    public ReceiptFooterItem(byte b) {
        super(true);
    }

    @Override public RecyclerView.ViewHolder createViewHolder(View v) {
        return new ReceiptViewHolder(v);
    }
}
