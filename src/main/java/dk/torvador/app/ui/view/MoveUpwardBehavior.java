/*
 * CoordinatorLayout behaviour that lifts its child above a Snackbar. While a SnackbarLayout is
 * present, the child is shifted up by the bar's visible height and given an equal top padding, and
 * both are undone when the bar is removed.
 */
package dk.torvador.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import androidx.core.view.ViewCompat;

public class MoveUpwardBehavior extends CoordinatorLayout.Behavior<View> {

    @SuppressWarnings("UnusedDeclaration")
    public MoveUpwardBehavior() {
        super();
    }

    @SuppressWarnings("UnusedDeclaration")
    public MoveUpwardBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The bar's visible height, negated and capped at 0: a 120 px bar at translationY 40 gives
        // -80; a bar fully below its place gives 0.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        // Stops a running return animation so it cannot overwrite the new offset.
        ViewCompat.animate(child).cancel();
        child.setTranslationY(translationY);
        // Top padding equals the lift, 80 px in that example.
        child.setPadding(0, -Math.round(translationY), 0, 0);

        return true;
    }

    @Override
    public final void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        child.setPadding(0, 0, 0, 0);
        // Padding snaps back while the offset animates back to 0.
        ViewCompat.animate(child).translationY(0f).start();
    }
}
