/*
 * An EventHook subclass whose one abstract method takes the long-clicked view, its adapter
 * position, the adapter and the row's item.
 */
package unnamed;

import android.view.View;

/**
 * Called when the view that getClickView or onBindMany gives for a holder is long-clicked; true
 * consumes the long click.
 */
public abstract class ItemLongClickHook<Item extends AdapterItem> extends ItemAdapter.EventHook<Item> {
    public abstract boolean onLongClick(View view, int position, ItemAdapter adapter, Item item);
}
