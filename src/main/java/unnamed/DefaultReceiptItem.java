/*
 * Defines a receipt list row without data whose view holder binds nothing, so the row only shows
 * its layout. Its identifier is its type id, so all instances of one class share one identifier.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class DefaultReceiptItem extends AdapterRow {
    public DefaultReceiptItem() {
        // getType is overridable, so a subclass such as ReceiptPlaceholderItem gets its own type
        // as its identifier.
        setIdentifier(getType());
        initialize();
    }

    @Override public final RecyclerView.ViewHolder createViewHolder(View v) {
        return new DefaultViewHolder(v);
    }

    @Override public int getType() {
        return R.id.item_receipt_default;
    }

    @Override public int getLayoutRes() {
        return R.layout.item_receipt_default;
    }

    public static final class DefaultViewHolder extends ItemAdapter.ItemViewHolder {
        DefaultViewHolder(View view) {
            super(view);
        }

        @Override public void bindView(AdapterItem item) { }

        @Override public void bindView(AdapterItem item, List payload) { }
    }
}
