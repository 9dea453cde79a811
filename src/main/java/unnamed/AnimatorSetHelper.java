package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.List;

/**
 * Helper methods for {@link android.animation.AnimatorSet}.
 */
public final class AnimatorSetHelper {

    /**
     * Plays the given {@link Animator}s together, with an empty animator added first that lasts
     * as long as the longest of them (start delay included).
     */
    public static void playTogetherWithPadding(AnimatorSet set, List<Animator> animations) {

        int n = animations.size();
        long totalDuration = 0;
        for (int i = 0; i < n; ++i) {
            Animator a = animations.get(i);
            long aDuration = a.getStartDelay() + a.getDuration();
            totalDuration = Math.max(totalDuration, aDuration);
        }
        // The padding animator keeps the set running until the longest delay plus duration has
        // passed.
        Animator padding = ValueAnimator.ofInt(0, 0);
        padding.setDuration(totalDuration);
        // The padding is inserted into the caller's list, so that list grows by one and must be
        // modifiable.
        animations.add(0, padding);
        set.playTogether(animations);
    }
}
