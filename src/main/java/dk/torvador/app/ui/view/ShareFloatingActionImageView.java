/*
 * Image view with animated show and hide that scale and fade it over 200 ms. animationState
 * records whether a hide or show is running, so repeated calls are ignored, and
 * setVisibilityInternal keeps userVisibility in step with every visibility change. When it is
 * placed in a CoordinatorLayout it supplies a new MoveUpwardBehavior, which lifts it above a
 * Snackbar.
 */
package dk.torvador.app.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class ShareFloatingActionImageView extends AppCompatImageView implements CoordinatorLayout.AttachedBehavior {

    /**
     * Shared by all instances: showing decelerates into place, hiding accelerates away.
     */
    static final Interpolator showInterpolator = new LinearOutSlowInInterpolator();
    static final Interpolator hideInterpolator = new FastOutLinearInInterpolator();
    // 0 = idle, 1 = hiding, 2 = showing
    int animationState = 0;
    /**
     * Last visibility passed through setVisibilityInternal; starts as the inflated visibility.
     */
    private int userVisibility;

    public ShareFloatingActionImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private ShareFloatingActionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        userVisibility = getVisibility();
    }

    @Override
    public void setVisibility(int visibility) {
        // Routing outside calls through setVisibilityInternal keeps userVisibility current for
        // them too.
        setVisibilityInternal(visibility);
    }

    /**
     * Invokes {@link super#setVisibility(int)} and remembers the value.
     * @param visibility One of {@link View#VISIBLE}, {@link View#INVISIBLE}, or {@link View#GONE}.
     */
    final void setVisibilityInternal(int visibility) {
        super.setVisibility(visibility);
        userVisibility = visibility;
    }

    /**
     * Returns the visibility last set through setVisibilityInternal().
     * @return One of {@link View#VISIBLE}, {@link View#INVISIBLE}, or {@link View#GONE}.
     */
    final int getUserSetVisibility() {
        return userVisibility;
    }

    /**
     * Whether the view is showing.
     */
    private boolean isShowing() {
        // A non-visible view counts as showing only while a show runs, a visible one unless a hide
        // runs; VISIBLE with state 1 gives false, so show() can interrupt a hide.
        if (getVisibility() != View.VISIBLE) {
            // not visible
            return animationState == 2;
        } else {
            // visible
            return animationState != 1;
        }
    }

    /**
     * Whether the view is hiding.
     */
    private boolean isHiding() {
        // Mirror of isShowing: a visible view counts as hiding only mid-hide, a non-visible one
        // unless a show is running.
        if (getVisibility() == View.VISIBLE) {
            return animationState == 1;
        } else {
            return animationState != 2;
        }
    }

    private boolean shouldAnimate() {
        // In the layout editor the branches without animation jump straight to the end state.
        return !isInEditMode();
    }

    /**
     * Show the view.
     */
    public final void show() {
        // A second show, or show on a visible idle view, does nothing.
        if (isShowing()) {
            return;
        }

        // Cancelled before animationState is set, so a callback from the interrupted animation
        // cannot overwrite the new state.
        animate().cancel();
        if (shouldAnimate()) {
            animationState = 2;

            // if nothing visible
            if (getVisibility() != View.VISIBLE) {
                // Starting from zero scale and alpha makes the view grow in rather than appear at
                // full size.
                setAlpha(0f);
                setScaleY(0f);
                setScaleX(0f);
            }

            animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setDuration(200)
                    .setInterpolator(showInterpolator)
                    .setListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Made visible only once the animation starts, so its first frame is
                            // drawn at the zero scale set above.
                            setVisibilityInternal(VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Back to idle; isShowing and isHiding then depend on visibility
                            // alone.
                            animationState = 0;
                        }
                    });
        } else {
            setVisibilityInternal(VISIBLE);
            setAlpha(1f);
            setScaleY(1f);
            setScaleX(1f);
        }
    }

    /**
     * Hide the view.
     */
    public final void hide() {
        if (isHiding()) {
            return;
        }

        animate().cancel();
        if (shouldAnimate()) {
            animationState = 1;
            animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .alpha(0f)
                    .setDuration(200)
                    .setInterpolator(hideInterpolator)
                    .setListener(new AnimatorListenerAdapter() {

                        // Set when this hide is interrupted, for example by show, so the end
                        // callback does not hide a view being brought back.
                        private boolean cancelled;

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            cancelled = true;
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Stays VISIBLE while it shrinks; GONE comes only at the end.
                            setVisibilityInternal(View.VISIBLE);
                            cancelled = false;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animationState = 0;

                            // Only a completed hide makes the view GONE.
                            if (!cancelled) {
                                setVisibilityInternal(View.GONE);
                            }
                        }
                    });
        } else {
            setVisibilityInternal(View.GONE);
        }
    }

    @Override
    public CoordinatorLayout.Behavior getBehavior() {
        // Returns a new instance on each call; the CoordinatorLayout asks for it when resolving
        // this child's layout params.
        return new MoveUpwardBehavior();
    }
}
