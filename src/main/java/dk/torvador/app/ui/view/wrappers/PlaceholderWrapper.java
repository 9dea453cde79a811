/*
 * Shows or hides an empty-state layout under a root view, depending on whether a RecyclerView
 * adapter holds any items. The constructor binds constraintLayout from the root view through
 * ButterKnife. attachAdapter then registers an observer that calls updateVisibility on every data
 * change and also runs it once immediately, so the placeholder matches the current count before
 * any change arrives.
 */
package dk.torvador.app.ui.view.wrappers;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dk.torvador.app.R;

public class PlaceholderWrapper {

    /**
     * Kept so the owner can release the binding. After unbind, constraintLayout is null and both
     * visibility methods do nothing.
     */
    public final Unbinder unbinder;

    @BindView(R.id.placeholderConstraintLayout)
    public ConstraintLayout constraintLayout;

    public PlaceholderWrapper(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    public final void setVisibility(int visibility) {
        if (constraintLayout != null) {
            constraintLayout.setVisibility(visibility);
        }
    }

    /**
     * Keeps the placeholder in step with the adapter: it is updated now and after every change.
     */
    public final void attachAdapter(final RecyclerView.Adapter adapter) {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateVisibility(adapter);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateVisibility(adapter);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateVisibility(adapter);
            }
        });
        updateVisibility(adapter);
    }

    /**
     * An adapter with 0 items shows the placeholder. An adapter with, say, 3 items hides it with
     * GONE, so it also takes no layout space.
     */
    public final void updateVisibility(RecyclerView.Adapter adapter) {
        if (adapter == null || constraintLayout == null) {
            return;
        }

        if (adapter.getItemCount() == 0) {
            constraintLayout.setVisibility(View.VISIBLE);
        } else {
            constraintLayout.setVisibility(View.GONE);
        }
    }
}
