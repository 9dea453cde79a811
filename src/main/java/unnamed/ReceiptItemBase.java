/*
 * Provides the shared receipt row, whose compact flag is fixed at construction and picks between
 * the base and footer layouts while the view type stays the same. Its view holder binds nothing
 * and makes both bindView forms final, so these rows show only their layout.
 */
package unnamed;

import android.view.View;

import java.util.List;

public abstract class ReceiptItemBase<T extends ReceiptItemBase> extends AdapterRow<T, ReceiptItemBase.ReceiptViewHolder> implements Identifiable<T, ReceiptItemBase.ReceiptViewHolder> {
    /**
     * false selects item_receipt_base and true selects item_receipt_footer.
     */
    private final boolean compact;

    public ReceiptItemBase() {
        this(false);
    }

    public ReceiptItemBase(boolean compact) {
        this.compact = compact;
    }

    @Override public final int getLayoutRes() {
        return !compact ? R.layout.item_receipt_base : R.layout.item_receipt_footer;
    }

    @Override public final int getType() {
        return R.id.item_receipt_base;
    }

    @Override public int compareTo(Identifiable o) {
        return -1;
    }

    @Override public final long getStableId() {
        return 0;
    }

    public static class ReceiptViewHolder extends BaseViewHolder {
        protected ReceiptViewHolder(View view) {
            super(view);
        }

        @Override public final void bindView(AdapterItem item) { }

        @Override public final void bindView(AdapterItem item, List payload) { }
    }
}
