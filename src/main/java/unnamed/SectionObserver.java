/*
 * observe attaches one AdapterDataObserver to an adapter and records it in adapterObservers. Each
 * insert or remove then calls schedule, which posts refresh to the RecyclerView's queue. refresh
 * looks the same observer up again so it can pause it around its own edits, then puts it back.
 * Only inserts and removes set this off, because in-place changes and moves are not overridden.
 * The header and default lists are rewritten here purely from whether the content list is empty.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.common.adapters.ReceiptHeaderItem;

import java.util.HashMap;
import java.util.function.IntConsumer;

/**
 * Keeps a screen's header and default rows in step with its content rows, for BaseImageFragment and
 * BaseViewModelActivity: every insert or remove on an observed adapter schedules a refresh, which
 * removes both when there is no content and otherwise ensures one of each. The placeholder is
 * shown or hidden through the given callback.
 */
final class SectionObserver {

    /**
     * Keyed by adapter so refresh can detach the exact instance observe registered. An adapter
     * never passed to observe has no entry and is refreshed without being detached.
     */
    private final HashMap<ItemAdapter, RecyclerView.AdapterDataObserver> adapterObservers = new HashMap<>();
    /**
     * Receives View.VISIBLE when there is no content and View.GONE otherwise.
     */
    private final IntConsumer placeholder;

    SectionObserver(IntConsumer placeholder) {
        this.placeholder = placeholder;
    }

    void observe(RecyclerView recyclerView,
                 AutoPlayManager autoPlayManager,
                 ItemAdapter adapter,
                 ItemList<? extends AdapterRow> contentElements,
                 ItemList<ReceiptHeaderItem> headerElements,
                 ItemList<DefaultReceiptItem> defaultElements) {
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override public final void onItemRangeInserted(int positionStart, int itemCount) {
                schedule(recyclerView, autoPlayManager, adapter, contentElements, headerElements, defaultElements);
            }

            @Override public final void onItemRangeRemoved(int positionStart, int itemCount) {
                schedule(recyclerView, autoPlayManager, adapter, contentElements, headerElements, defaultElements);
            }
        };
        adapter.registerAdapterDataObserver(observer);
        adapterObservers.put(adapter, observer);
    }

    /** Posted, so the refresh runs after the current adapter change; a null RecyclerView does nothing. */
    void schedule(RecyclerView recyclerView,
                  AutoPlayManager autoPlayManager,
                  ItemAdapter adapter,
                  ItemList<? extends AdapterRow> contentElements,
                  ItemList<ReceiptHeaderItem> headerElements,
                  ItemList<DefaultReceiptItem> defaultElements) {
        if (recyclerView != null) {
            // Several inserts in one frame post several refreshes. This is harmless because each
            // refresh adds a row only to an empty list and clears only on empty content.
            recyclerView.post(() -> refresh(recyclerView, autoPlayManager, adapter, contentElements, headerElements, defaultElements));
        }
    }

    /** The observer is detached while the header and default lists are edited, so they don't loop. */
    void refresh(RecyclerView recyclerView,
                 AutoPlayManager autoPlayManager,
                 ItemAdapter adapter,
                 ItemList<? extends AdapterRow> contentElements,
                 ItemList<ReceiptHeaderItem> headerElements,
                 ItemList<DefaultReceiptItem> defaultElements) {
        RecyclerView.AdapterDataObserver observer = adapterObservers.get(adapter);
        if (observer != null) {
            adapter.unregisterAdapterDataObserver(observer);
        }
        // The auto-play manager is attached again on every refresh. Either argument being null
        // skips this step and leaves the rest of the refresh unchanged.
        if (recyclerView != null && autoPlayManager != null) {
            autoPlayManager.attachTo(recyclerView);
        }
        // Example: content drops from 1 row to 0, so both lists are cleared and the placeholder
        // turns VISIBLE. Content then goes from 0 to 3 rows, so one HeaderItem and one
        // ReceiptPlaceholderItem are added and the placeholder turns GONE.
        if (contentElements.size() == 0) {
            headerElements.clear();
            defaultElements.clear();
            placeholder.accept(View.VISIBLE);
        } else {
            // The size checks add at most one row to each list, so repeated refreshes with content
            // present never duplicate the header or default row.
            if (headerElements.size() == 0) {
                headerElements.add(new HeaderItem());
            }
            if (defaultElements.size() == 0) {
                defaultElements.add(new ReceiptPlaceholderItem());
            }
            placeholder.accept(View.GONE);
        }
        if (observer != null) {
            // The same instance is registered again, so the map entry is still valid for the next
            // refresh.
            adapter.registerAdapterDataObserver(observer);
        }
    }
}
