/*
 * FloatingActionButton behaviour that hides the button while content scrolls toward its end and
 * shows it on scrolling back. It claims every vertical nested scroll so that onNestedScroll
 * receives the consumed distances.
 */
package dk.torvador.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    @SuppressWarnings("unused")
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int axes, int type) {
        // Accepting vertical scrolls is what gets onNestedScroll below called; other axes fall
        // back to the default.
        return (axes & View.SCROLL_AXIS_VERTICAL) != 0
                || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View view, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        // Positive consumed y, scrolling toward the end, hides; negative shows; the visibility
        // checks skip calls that would change nothing.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide();
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.show();
        }
    }
}
