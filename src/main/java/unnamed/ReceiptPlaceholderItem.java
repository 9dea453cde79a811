/*
 * Reuses the empty default receipt row with a placeholder layout and type id; through the parent
 * constructor, that type id also becomes its identifier.
 */
package unnamed;

public final class ReceiptPlaceholderItem extends DefaultReceiptItem {
    @Override public int getLayoutRes() {
        return R.layout.item_receipt_placeholder;
    }

    @Override public int getType() {
        return R.id.item_receipt_placeholder;
    }
}
