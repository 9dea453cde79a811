package dk.torvador.app.ui.view.wrappers;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Re-evaluates the placeholder after adapter change callbacks. It must be registered on the same
 * adapter it was built with, or it reads the wrong item count.
 */
public final class PlaceholderObserver extends RecyclerView.AdapterDataObserver {
        final PlaceholderWrapper wrapper;
        final RecyclerView.Adapter adapter;

        public PlaceholderObserver(PlaceholderWrapper wrapper, RecyclerView.Adapter adapter) {
            this.wrapper = wrapper;
            this.adapter = adapter;
        }

        @Override
        public final void if__2(int positionStart, int itemCount) {
            // The super call runs first, then the item count is read again.
            super.if__2(positionStart, itemCount);
            wrapper.updateVisibility(adapter);
        }

        @Override
        public final void for_(int positionStart, int itemCount) {
            super.for_(positionStart, itemCount);
            wrapper.updateVisibility(adapter);
        }
    }
