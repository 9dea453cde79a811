/*
 * Gives the receipt header row its own layout and view type id.
 */
package unnamed;

import dk.torvador.app.ui.common.adapters.ReceiptHeaderItem;

public final class HeaderItem extends ReceiptHeaderItem {
    @Override public int getLayoutRes() {
        return R.layout.item_receipt_header;
    }

    @Override public int getType() {
        return R.id.item_receipt_header;
    }
}
