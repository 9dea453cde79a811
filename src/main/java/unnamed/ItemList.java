/*
 * Keeps a section's rows in an ArrayList and, while attached to an ItemAdapter, reports every
 * change at the section's global position, so the adapter's rows match the list. Positions given
 * to the mutators are local to the section, and getGlobalPosition adds the offset the adapter
 * reports for this section. Every mutator returns the list so calls can be chained. ListDiffer
 * works on the same items and adapter fields directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The rows of one section of an ItemAdapter. Changes are told to the adapter at the section's
 * offset, so the rows on screen follow the list.
 */
public class ItemList<Item extends AdapterItem> implements SectionBase<Item> {
    /**
     * Package-visible so ListDiffer can replace the rows and send its own narrower notifications.
     */
    final List<Item> items = new ArrayList<>();
    /**
     * Null while detached; changes then only touch the list and no notify call is made.
     */
    ItemAdapter<? super Item> adapter;

    @Override public int size() {
        return items.size();
    }

    @Override public Item get(int position) {
        return items.get(position);
    }

    @Override public List<Item> getItems() {
        return Collections.unmodifiableList(items);
    }

    @Override public int getGlobalPosition(int position) {
        // With no adapter the local position comes back unchanged; when attached, offset 4 and
        // position 2 give 6.
        return adapter != null ? adapter.getOffset(this) + position : position;
    }

    /**
     * A linear scan that returns the first row with that identifier, or -1 when no row has it.
     */
    @Override public int positionOf(long identifier) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getIdentifier() == identifier) {
                return i;
            }
        }
        return -1;
    }

    @SafeVarargs
    public final ItemList<Item> add(Item... added) {
        return add(Arrays.asList(added));
    }

    public ItemList<Item> add(List<? extends Item> added) {
        // The old size is where the new rows begin: a section at offset 4 with 3 rows that adds 2
        // reports an insert of 2 at 7.
        int start = items.size();
        items.addAll(added);
        if (adapter != null) {
            adapter.notifyItemRangeInserted(getGlobalPosition(start), added.size());
        }
        return this;
    }

    public ItemList<Item> add(int position, Item item) {
        // ArrayList.add throws IndexOutOfBoundsException before any notify when position is past
        // the size.
        items.add(position, item);
        if (adapter != null) {
            adapter.notifyItemInserted(getGlobalPosition(position));
        }
        return this;
    }

    public ItemList<Item> remove(int position) {
        // The int overload removes by index, not by equality.
        items.remove(position);
        if (adapter != null) {
            adapter.notifyItemRemoved(getGlobalPosition(position));
        }
        return this;
    }

    /** Replaces one row and tells the adapter that it changed. */
    public ItemList<Item> set(int position, Item item) {
        items.set(position, item);
        if (adapter != null) {
            adapter.notifyItemChanged(getGlobalPosition(position));
        }
        return this;
    }

    @SafeVarargs
    public final ItemList<Item> setItems(Item... replacement) {
        return setItems(Arrays.asList(replacement));
    }

    /** Replaces all rows without comparing them; ListDiffer.set tells only the changes. */
    public ItemList<Item> setItems(List<? extends Item> replacement) {
        // The overlap is reported as changed rows: 5 rows replaced by 3 report 3 changed at start
        // and 2 removed at start+3, and 3 rows replaced by 5 report 3 changed and 2 inserted at
        // start+3.
        int before = items.size();
        items.clear();
        items.addAll(replacement);
        if (adapter != null) {
            int start = getGlobalPosition(0);
            int common = Math.min(before, items.size());
            if (common > 0) adapter.notifyItemRangeChanged(start, common);
            if (before > common) adapter.notifyItemRangeRemoved(start + common, before - common);
            if (items.size() > common) adapter.notifyItemRangeInserted(start + common, items.size() - common);
        }
        return this;
    }

    public ItemList<Item> clear() {
        int before = items.size();
        items.clear();
        // An empty list sends no notification, so a second clear reports nothing.
        if (adapter != null && before > 0) {
            adapter.notifyItemRangeRemoved(getGlobalPosition(0), before);
        }
        return this;
    }

    /** Rebinds all rows of this section. */
    public void invalidate() {
        // Nothing is rebound when the list is detached or empty.
        if (adapter != null && !items.isEmpty()) {
            adapter.notifyItemRangeChanged(getGlobalPosition(0), items.size());
        }
    }
}
