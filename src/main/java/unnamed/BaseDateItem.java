/*
 * Sets the row's list identity once, at construction, from the id the subclass passes up.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the dated list rows (activity entries, missions), identified by the id they are made
 * with.
 */
public abstract class BaseDateItem<Item, VH extends RecyclerView.ViewHolder> extends AdapterRow<Item, VH> {
    protected BaseDateItem(long id) {
        setIdentifier(id);
    }
}
