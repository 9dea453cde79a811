/*
 * Describes what an ItemAdapter needs from a row: its identity, its view type, how its holder is
 * made, and its enabled and selection state.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of an ItemAdapter: a stable identifier, a view type and the layout its holder is made
 * from.
 */
public interface AdapterItem<Item, VH extends RecyclerView.ViewHolder> {
    /**
     * The identifier an adapter uses to tell rows apart; AdapterRow starts it at -1.
     */
    long getIdentifier();

    void setIdentifier(long identifier);

    /** The view type; rows of one type share their holders. */
    int getType();

    int getLayoutRes();

    /** Inflates the layout into the parent and wraps it in this row's holder. */
    VH getViewHolder(ViewGroup parent);

    /**
     * Enabled and selectable are separate flags; isSelected is the current state.
     */
    boolean isEnabled();

    boolean isSelected();

    void setSelected(boolean selected);

    boolean isSelectable();
}
