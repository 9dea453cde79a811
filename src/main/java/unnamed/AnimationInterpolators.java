package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * A holder class for interpolators that may be useful.
 */
public final class AnimationInterpolators {

    public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final TimeInterpolator emphasizedInterpolator = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator standardInterpolator = new FastOutSlowInInterpolator();
    public static final TimeInterpolator accelerateInterpolator = new FastOutLinearInInterpolator();
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Linearly interpolates between two values.
     *
     * @param startValue The value to be used when fraction=0.
     * @param endValue The value to be used when fraction=1.0f.
     * @param fraction Value between 0.0f and 1.0f.
     */
    public static int lerpInt(int startValue, int endValue, float fraction) {
        // Only the offset is rounded, so fraction 0 gives startValue exactly. For example,
        // lerpInt(10, 20, 0.25f) gives 10 + round(2.5) = 13.
        return startValue + Math.round(fraction * (endValue - startValue));
    }

    /**
     * Moves a value toward zero by the given fraction.
     *
     * @param origin The value to scale down from.
     * @param strength The fraction to remove (e.g. 0.70f lowers by 70%).
     */
    public static float attenuate(float origin, float strength) {
        // This equals origin * (1 - strength). For example, attenuate(10f, 0.7f) gives 3f.
        // Strength 1 gives 0 and strength 0 leaves origin.
        return origin + (strength * (0.0f - origin));
    }
}
