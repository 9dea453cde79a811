/*
 * Scrolls a RecyclerView list smoothly to a target row. Both the vertical and the horizontal snap
 * choice go through one overridable method, so a subclass changes the snap side for either
 * orientation in one place.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * The app's name for the linear smooth scroller of its lists; subclasses pick the snap side
 * through {@link #getSnapPreference()}.
 */
public class SmoothScroller extends LinearSmoothScroller {

    public SmoothScroller(Context context) {
        super(context);
    }

    /** Where the target row snaps: SNAP_TO_START, SNAP_TO_END or SNAP_TO_ANY (the default). */
    public int getSnapPreference() {
        return SNAP_TO_ANY;
    }

    /**
     * LinearSmoothScroller asks this for vertical lists; it defers to getSnapPreference.
     */
    @Override
    protected int getVerticalSnapPreference() {
        return getSnapPreference();
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return getSnapPreference();
    }
}
