/*
 * An EventHook subclass whose one handler gets the clicked view, its adapter position, the adapter
 * and the row.
 */
package unnamed;

import android.view.View;

/**
 * Called when the view that getClickView or onBindMany gives for a holder is clicked.
 */
public abstract class ItemClickHook<Item extends AdapterItem> extends ItemAdapter.EventHook<Item> {
    public abstract void onClick(View view, int position, ItemAdapter adapter, Item item);
}
