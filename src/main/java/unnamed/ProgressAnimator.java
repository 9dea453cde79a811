package unnamed;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

/**
 * Utility used to animate progress on a {@link ProgressBar}.
 */
public final class ProgressAnimator {

    /**
     * @param progressBar the progress bar
     * @param from        start value
     * @param to          end value
     * @return an animation starting at the given from value and ending the given to value
     */
    public static ValueAnimator animateProgress(ProgressBar progressBar, int from, int to) {

        // Returned unstarted; the caller must call start(). Linear over 500 ms, so 0 to 100
        // advances one step every 5 ms.
        final ValueAnimator animation = ValueAnimator.ofInt(from, to);
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.addUpdateListener(animator -> updateProgress(progressBar, animator));
        return animation;
    }

    private static void updateProgress(ProgressBar progressBar, ValueAnimator animator) {
        // ofInt yields Integer values, so this cast holds.
        final Integer value = (Integer) animator.getAnimatedValue();
        progressBar.setProgress(value);
    }
}
