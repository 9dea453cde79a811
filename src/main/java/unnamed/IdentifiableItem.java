/*
 * Provides an adapter row base whose identifier is the id passed in at construction.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class IdentifiableItem<Item extends AdapterItem, VH extends RecyclerView.ViewHolder> extends AdapterRow<Item, VH> {
    protected IdentifiableItem(long id) {
        setIdentifier(id);
    }
}
