/*
 * Scroll listener that asks for more items once the list nears its end. On each scroll it lazily
 * takes the layout manager, finds the first visible child with an orientation helper, and compares
 * positions against a threshold equal to config's size. onLoadMore fires only while loading is
 * false and finished is false. Afterwards loading is set to true, so another load needs loading
 * set back to false from outside.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls {@link #onLoadMore()} when the list is scrolled close to its end.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private RecyclerView.LayoutManager layoutManager;
    private boolean vertical;
    /**
     * Cached helper for the current scroll axis; it is rebuilt when the layout manager's axis no
     * longer matches vertical.
     */
    private OrientationHelper orientationHelper;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisiblePosition;
    public boolean finished = false;
    public boolean loading = true;
    /**
     * Sentinel -1 means the visible-span baseline has not been measured yet; it is measured once,
     * on the first scroll.
     */
    private int previousTotal = -1;
    private ItemList config;

    public EndlessScrollListener(ItemList config) {
        this.config = config;
    }

    private int findFirstVisiblePosition() {
        // Scans children from the first index forward and returns the adapter position of the
        // first child overlapping the padded area, or -1 when none does.
        final View child = findVisibleChild(0, layoutManager.getChildCount());
        return child == null ? -1 : layoutManager.getPosition(child);
    }

    /**
     * Walks from fromIndex toward toIndex, excluded, in either direction, and returns the first
     * child that overlaps the area between start and end padding.
     */
    private View findVisibleChild(int fromIndex, int toIndex) {
        // The helper is rebuilt whenever canScrollVertically() no longer matches the cached flag.
        if (layoutManager.canScrollVertically() != vertical
                || orientationHelper == null) {
            vertical = layoutManager.canScrollVertically();
            orientationHelper = vertical
                    ? OrientationHelper.createVerticalHelper(layoutManager)
                    : OrientationHelper.createHorizontalHelper(layoutManager);
        }
        final int start = orientationHelper.getStartAfterPadding();
        final int end = orientationHelper.getEndAfterPadding();
        final int next = toIndex > fromIndex ? 1 : -1;

        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = layoutManager.getChildAt(i);
            if (child != null) {
                final int childStart = orientationHelper.getDecoratedStart(child);
                final int childEnd = orientationHelper.getDecoratedEnd(child);

                // Child is after start of range
                // Child is before end of range
                // Child is within range
                if (childStart < end && childEnd > start) {
                    return child;
                }
            }
        }
        return null;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        // Once finished is set, every later scroll is ignored.
        if (finished) {
            return;
        }

        if (layoutManager == null) {
            this.layoutManager = view.getLayoutManager();
        }

        // The number of trailing items that should trigger loading early. A null config means 0,
        // so loading triggers only at the very end.
        int itemsFromBottomToTrigger = (config != null) ? config.size() : 0;

        if (previousTotal == -1) {
            View lastChild = findVisibleChild(view.getChildCount() - 1, -1);
            // Example: visible positions 0 to 9 with a threshold of 3 give 9 - 0 - 3 = 6.
            previousTotal = (lastChild == null ? -1 : layoutManager.getPosition(lastChild)) -
                    findFirstVisiblePosition() -
                    itemsFromBottomToTrigger;
        }

        visibleItemCount = view.getChildCount() - itemsFromBottomToTrigger;
        totalItemCount = layoutManager.getItemCount() - itemsFromBottomToTrigger;
        firstVisiblePosition = findFirstVisiblePosition();

        // Example: 50 items, 10 children, threshold 3 give 47 - 7 = 40; with previousTotal 6 this
        // fires once the first visible position reaches 34.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisiblePosition + previousTotal)) {
            onLoadMore();
            loading = true;
        }
    }

    public abstract void onLoadMore();
}
