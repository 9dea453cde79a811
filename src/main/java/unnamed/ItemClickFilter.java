/*
 * An EventHook subclass whose filter gets the adapter position, the adapter and the row, but no
 * view.
 */
package unnamed;

/**
 * Runs before the click hooks registered after it on the same view; true stops the click there.
 */
public abstract class ItemClickFilter<Item extends AdapterItem> extends ItemAdapter.EventHook<Item> {
    public abstract boolean filter(int position, ItemAdapter adapter, Item item);
}
