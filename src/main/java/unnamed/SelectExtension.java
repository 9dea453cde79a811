/*
 * Selection is read straight from each row's isSelected flag and not stored here, so getSelections
 * scans every adapter position on each call. select, deselect and toggle notify the adapter only
 * when the flag actually flips, which means repeated calls cause no extra rebinds.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Selection of an ItemAdapter's rows. The selected flag lives in the rows; each change rebinds the
 * row.
 */
public class SelectExtension<Item extends AdapterItem> {
    private final ItemAdapter<Item> adapter;

    SelectExtension(ItemAdapter<Item> adapter) {
        this.adapter = adapter;
    }

    /** Adapter positions of the selected rows, in ascending order. */
    public Set<Integer> getSelections() {
        // A TreeSet keeps the positions sorted, so callers get them in ascending order whatever
        // order they were added in.
        Set<Integer> positions = new TreeSet<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).isSelected()) {
                positions.add(i);
            }
        }
        return positions;
    }

    public Set<Item> getSelectedItems() {
        // A LinkedHashSet keeps the ascending order from getSelections. Rows that are equal by
        // equals() collapse into one entry.
        Set<Item> selected = new LinkedHashSet<>();
        for (int position : getSelections()) {
            selected.add(adapter.getItem(position));
        }
        return selected;
    }

    /** Selects the row unless it is not selectable. */
    public void select(int position) {
        Item item = adapter.getItem(position);
        // A row that is already selected is not flagged or rebound a second time.
        if (item.isSelectable() && !item.isSelected()) {
            item.setSelected(true);
            adapter.notifyItemChanged(position);
        }
    }

    public void deselect(int position) {
        Item item = adapter.getItem(position);
        if (item.isSelected()) {
            item.setSelected(false);
            adapter.notifyItemChanged(position);
        }
    }

    public void deselectAll() {
        // Iterates a set built before any deselect runs, so flags cleared during the loop do not
        // disturb the iteration.
        for (int position : getSelections()) {
            deselect(position);
        }
    }

    public void toggle(int position) {
        // For an unselected row that is not selectable, toggle ends up in select and changes
        // nothing.
        if (adapter.getItem(position).isSelected()) {
            deselect(position);
        } else {
            select(position);
        }
    }
}
