/*
 * Adapter observer that re-checks a PlaceholderWrapper's empty-state visibility whenever items are
 * inserted into or removed from the adapter. notifyDataSetChanged and item-change callbacks keep
 * the base class's empty behaviour, so they leave the placeholder as it was.
 */
package dk.torvador.app.ui.view.wrappers;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderObserver extends RecyclerView.AdapterDataObserver {
        /**
         * This adapter's item count decides visibility. The observer must be registered on this
         * same adapter for the counts to match the events.
         */
        final PlaceholderWrapper wrapper;
        final RecyclerView.Adapter adapter;

        public PlaceholderObserver(PlaceholderWrapper wrapper, RecyclerView.Adapter adapter) {
            this.wrapper = wrapper;
            this.adapter = adapter;
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            wrapper.updateVisibility(adapter);
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            wrapper.updateVisibility(adapter);
        }
    }
