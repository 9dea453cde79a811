/*
 * Adapter that joins ItemList sections into one position space, maps each row to a stable id and a
 * view type, and creates holders through a sample row kept per type. Binding goes through
 * bindingCallbacks, which calls back into bind and unbind; the holder-to-row map that bind fills
 * serves attach, detach and unbind. When a holder is created, the event hooks are grouped by the
 * views they name and listeners are set once per view. Selection lives in a SelectExtension kept
 * among the extensions and is saved and restored as row identifiers.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's RecyclerView adapter: shows the rows of its sections one after another, with stable
 * ids from the rows' identifiers and view types from the rows' types. Clicks go to the event hooks
 * bound to a holder's views; a click on the row itself goes, while the row is enabled, to
 * clickListener and, if that does not consume it and selection is on, toggles the row's selection.
 */
public class ItemAdapter<Item extends AdapterItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Bundle key for the long array of selected row identifiers.
     */
    static final String SELECTIONS_KEY = "bundle_selections";

    /**
     * List order is display order; a section's rows start after the total size of the sections
     * before it.
     */
    private final List<ItemList<Item>> sections = new ArrayList<>();
    /**
     * Keyed by each object's runtime class, so there is one extension per class and getExtension
     * must be asked with that exact class.
     */
    private final Map<Class<?>, Object> extensions = new HashMap<>();
    private final List<EventHook<Item>> hooks = new ArrayList<>();
    /**
     * The first row seen for each view type in getItemViewType; holders of that type are created
     * through it.
     */
    private final SparseArray<Item> typeItems = new SparseArray<>();
    /**
     * The row each holder was last bound to; removed on unbind, so a holder is not unbound twice.
     */
    private final Map<RecyclerView.ViewHolder, Item> boundItems = new HashMap<>();

    /** Told of row clicks; true consumes the click. */
    public ItemPredicate<Item> clickListener;
    /** Told of row long clicks; true consumes the long click. */
    public ItemPredicate<Item> longClickListener;
    /** When set, a row click goes on only for rows it accepts. */
    public ItemPredicate<Item> isItemEnabled;
    /** When set and selection is on, a row click that nothing consumed toggles the rows it accepts. */
    public ItemPredicate<Item> isItemSelectable;
    /** Binds and unbinds the holders; a replacement calls super to keep the binding. */
    public BindingCallbacks bindingCallbacks = new BindingCallbacks();

    public ItemAdapter() {
        // Ids come from row identifiers, so identifiers must be unique across all sections.
        setHasStableIds(true);
    }

    /**
     * An adapter over the given sections, in order (each an ItemList), with the given extension
     * objects (or null).
     */
    @SuppressWarnings("unchecked")
    public static <Item extends AdapterItem> ItemAdapter<Item> create(Collection<? extends SectionBase> sections,
                                                                     Collection<?> extensions) {
        ItemAdapter<Item> adapter = new ItemAdapter<>();
        for (SectionBase section : sections) {
            // Unchecked cast: every section must be an ItemList, or this throws
            // ClassCastException.
            adapter.addSection((ItemList<Item>) section);
        }
        if (extensions != null) {
            for (Object extension : extensions) {
                // A later extension of the same class replaces an earlier one.
                adapter.extensions.put(extension.getClass(), extension);
            }
        }
        return adapter;
    }

    public static <Item extends AdapterItem> ItemAdapter<Item> create(SectionBase<? extends Item> section) {
        return create(Collections.singletonList(section), null);
    }

    public ItemAdapter<Item> addSection(ItemList<Item> section) {
        // Links the section back to this adapter; the positions of later sections move by its
        // size.
        section.adapter = this;
        sections.add(section);
        return this;
    }

    /** Turns selection on: getExtension(SelectExtension.class) then gives the selection. */
    public ItemAdapter<Item> enableSelection() {
        // Keeps an existing selection extension and its selected rows instead of replacing it.
        if (!extensions.containsKey(SelectExtension.class)) {
            extensions.put(SelectExtension.class, new SelectExtension<>(this));
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T getExtension(Class<T> type) {
        return (T) extensions.get(type);
    }

    /** Adds a click, long-click or filter hook; hooks on one view run in the order added. */
    public ItemAdapter<Item> addEventHook(EventHook<Item> hook) {
        hooks.add(hook);
        return this;
    }

    /**
     * Sums the sizes of the sections before the given one, compared by identity, or -1 if it isn't
     * here. Example: with sizes 3 and 5, the second section's offset is 3.
     */
    int getOffset(ItemList<?> section) {
        int offset = 0;
        for (ItemList<Item> s : sections) {
            if (s == section) {
                return offset;
            }
            offset += s.size();
        }
        return -1;
    }

    public ItemList<Item> getSection(int position) {
        int offset = 0;
        for (ItemList<Item> section : sections) {
            // Example: with sizes 3 and 5, position 4 is past the first section's 3 rows, so it
            // falls in the second section at local index 1.
            if (position < offset + section.size()) {
                return section;
            }
            offset += section.size();
        }
        // Reached when the position is at or beyond the total count, which the message reports.
        throw new IndexOutOfBoundsException("position " + position + ", count " + offset);
    }

    public Item getItem(int position) {
        ItemList<Item> section = getSection(position);
        return section.get(position - getOffset(section));
    }

    /** The adapter position of the row with the given identifier, or -1. */
    public int getPosition(long identifier) {
        int offset = 0;
        for (ItemList<Item> section : sections) {
            // positionOf is local to the section, so the offset of earlier sections is added; the
            // first section holding the identifier wins.
            int position = section.positionOf(identifier);
            if (position >= 0) {
                return offset + position;
            }
            offset += section.size();
        }
        return -1;
    }

    @Override public int getItemCount() {
        int count = 0;
        for (ItemList<Item> section : sections) {
            count += section.size();
        }
        return count;
    }

    @Override public long getItemId(int position) {
        return getItem(position).getIdentifier();
    }

    @Override public int getItemViewType(int position) {
        Item item = getItem(position);
        // Only the first row of each type is kept, and later rows of that type create holders
        // through it, so getViewHolder must not depend on which row of the type it is.
        if (typeItems.indexOfKey(item.getType()) < 0) {
            typeItems.put(item.getType(), item);
        }
        return item.getType();
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Needs getItemViewType to have run for this type first, which RecyclerView does before
        // creating a holder; an unseen type would give a null row here.
        RecyclerView.ViewHolder holder = typeItems.get(viewType).getViewHolder(parent);
        // Hooks attach once per holder, not per bind, so clicks read the row from the adapter
        // position at click time.
        attachHooks(holder);
        return holder;
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Sets the back-reference before every call, so a BindingCallbacks assigned later still
        // reaches this adapter.
        bindingCallbacks.adapter = this;
        bindingCallbacks.onBindViewHolder(holder, position, payloads);
    }

    @Override public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        bindingCallbacks.adapter = this;
        // The position can be NO_POSITION once the row is gone; unbind takes the row from
        // boundItems, not from this position.
        bindingCallbacks.onUnbindViewHolder(holder, holder.getAdapterPosition());
    }

    @SuppressWarnings("unchecked")
    void bind(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Item item = getItem(position);
        // Recorded for every holder type, so attach, detach and unbind can find the row without a
        // position.
        boundItems.put(holder, item);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder<Item> itemHolder = (ItemViewHolder<Item>) holder;
            // Both overloads run on every bind, the plain one first, so a holder can put full
            // binding in one and payload updates in the other.
            itemHolder.bindView(item);
            itemHolder.bindView(item, payloads);
        }
    }

    @SuppressWarnings("unchecked")
    void unbind(RecyclerView.ViewHolder holder) {
        // Removing the entry makes unbind run once per bind; a holder never bound is skipped.
        Item item = boundItems.remove(holder);
        if (item != null && holder instanceof ItemViewHolder) {
            ((ItemViewHolder<Item>) holder).unbindView(item);
        }
    }

    @SuppressWarnings("unchecked")
    @Override public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Uses the row from the last bind; a holder not yet bound, or already unbound, gets no
        // call.
        Item item = boundItems.get(holder);
        if (item != null && holder instanceof ItemViewHolder) {
            ((ItemViewHolder<Item>) holder).attachToWindow(item);
        }
    }

    @SuppressWarnings("unchecked")
    @Override public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        Item item = boundItems.get(holder);
        if (item != null && holder instanceof ItemViewHolder) {
            ((ItemViewHolder<Item>) holder).detachFromWindow(item);
        }
    }

    /** Puts the identifiers of the selected rows into the bundle (a new one when null). */
    public Bundle saveInstanceState(Bundle state) {
        // A null bundle gets a new one; a given bundle is filled in place and returned.
        Bundle out = state != null ? state : new Bundle();
        SelectExtension<Item> selection = getExtension(SelectExtension.class);
        if (selection != null) {
            Collection<Item> selected = selection.getSelectedItems();
            // Saved as identifiers, not positions, so the selection still matches its rows after
            // they move.
            long[] ids = new long[selected.size()];
            int i = 0;
            for (Item item : selected) {
                ids[i++] = item.getIdentifier();
            }
            // Without a selection extension the key is not written, and restoreState then does
            // nothing.
            out.putLongArray(SELECTIONS_KEY, ids);
        }
        return out;
    }

    /** Selects again the rows whose identifiers saveInstanceState put into the bundle. */
    public void restoreState(Bundle state) {
        SelectExtension<Item> selection = getExtension(SelectExtension.class);
        // A missing bundle or key, or no selection extension, leaves the selection as it is.
        long[] ids = state != null ? state.getLongArray(SELECTIONS_KEY) : null;
        if (selection == null || ids == null) {
            return;
        }
        for (long id : ids) {
            // Identifiers no longer present give -1 and are skipped, so this finds rows only once
            // they are loaded.
            int position = getPosition(id);
            if (position >= 0) {
                selection.select(position);
            }
        }
    }

    private void attachHooks(final RecyclerView.ViewHolder holder) {
        Map<View, List<EventHook<Item>>> byView = new LinkedHashMap<>();
        // The row view is always listened to, even with no hooks, so row clicks reach
        // clickListener and selection.
        byView.put(holder.itemView, new ArrayList<>());
        for (EventHook<Item> hook : hooks) {
            List<View> views = new ArrayList<>();
            // A hook can name one view, many views or both; null entries are dropped below.
            views.add(hook.getClickView(holder));
            List<View> many = hook.onBindMany(holder);
            if (many != null) {
                views.addAll(many);
            }
            for (View view : views) {
                if (view != null) {
                    // Hooks naming the same view share one list, so a single listener runs them in
                    // the order they were added.
                    List<EventHook<Item>> viewHooks = byView.get(view);
                    if (viewHooks == null) {
                        byView.put(view, viewHooks = new ArrayList<>());
                    }
                    viewHooks.add(hook);
                }
            }
        }
        for (Map.Entry<View, List<EventHook<Item>>> entry : byView.entrySet()) {
            final View view = entry.getKey();
            final List<EventHook<Item>> viewHooks = entry.getValue();
            // Replaces any click listener already on the view; the hook list is captured per view.
            view.setOnClickListener(v -> onClick(holder, v, viewHooks));
            boolean longHook = false;
            for (EventHook<Item> hook : viewHooks) {
                longHook |= hook instanceof ItemLongClickHook;
            }
            // Long-click listeners go only on views with a long-click hook, or on the row view if
            // longClickListener is set now; setting it after holders exist doesn't reach them.
            if (longHook || view == holder.itemView && longClickListener != null) {
                view.setOnLongClickListener(v -> onLongClick(holder, v, viewHooks));
            }
        }
    }

    private void onClick(RecyclerView.ViewHolder holder, View view, List<EventHook<Item>> viewHooks) {
        int position = holder.getAdapterPosition();
        // A holder whose row was removed or is not laid out has no position, so the click is
        // dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Item item = getItem(position);
        for (EventHook<Item> hook : viewHooks) {
            if (hook instanceof ItemClickFilter) {
                // A filter returning true stops the click: later hooks, the row listener and
                // selection don't run, while hooks before it have already run.
                if (((ItemClickFilter<Item>) hook).filter(position, this, item)) {
                    return;
                }
            } else if (hook instanceof ItemClickHook) {
                ((ItemClickHook<Item>) hook).onClick(view, position, this, item);
            }
        }
        // Only clicks on the row view itself go on, and only for rows whose isEnabled is true.
        if (view != holder.itemView || !item.isEnabled()) {
            return;
        }
        ItemList<Item> section = getSection(position);
        if (isItemEnabled != null && !isItemEnabled.test(view, section, item, position)) {
            return;
        }
        // A consumed click does not toggle the selection.
        if (clickListener != null && clickListener.test(view, section, item, position)) {
            return;
        }
        SelectExtension<Item> selection = getExtension(SelectExtension.class);
        // Toggling needs both a selection extension and isItemSelectable; without the predicate,
        // clicks never select a row.
        if (selection != null && isItemSelectable != null && isItemSelectable.test(view, section, item, position)) {
            selection.toggle(position);
        }
    }

    private boolean onLongClick(RecyclerView.ViewHolder holder, View view, List<EventHook<Item>> viewHooks) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        Item item = getItem(position);
        for (EventHook<Item> hook : viewHooks) {
            // The first long-click hook that returns true consumes the long click, and the
            // remaining hooks don't run.
            if (hook instanceof ItemLongClickHook && ((ItemLongClickHook<Item>) hook).onLongClick(view, position, this, item)) {
                return true;
            }
        }
        // Otherwise the long click is consumed only on the row view, for an enabled row, when
        // longClickListener returns true; isItemEnabled is not checked here.
        return view == holder.itemView && item.isEnabled() && longClickListener != null
                && longClickListener.test(view, getSection(position), item, position);
    }

    /**
     * Base of the hooks: the views of a holder that the hook listens to, given once when the
     * holder is made.
     */
    public abstract static class EventHook<Item extends AdapterItem> {
        /**
         * Names no view by default; a hook receives events only if it overrides this or
         * onBindMany.
         */
        public View getClickView(RecyclerView.ViewHolder viewHolder) {
            return null;
        }

        public List<View> onBindMany(RecyclerView.ViewHolder viewHolder) {
            return null;
        }
    }

    /**
     * A holder that binds its row itself: bindView(item) and then bindView(item, payloads) on each
     * bind, unbindView when it is recycled.
     */
    public abstract static class ItemViewHolder<T extends AdapterItem> extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Every stage does nothing by default, so subclasses override only the ones they need.
         */
        public void bindView(T item) { }

        public void bindView(T item, List<Object> payloads) { }

        public void unbindView(T item) { }

        /**
         * Attach and detach receive the row stored at bind time.
         */
        public void attachToWindow(T item) { }

        public void detachFromWindow(T item) { }
    }
}
