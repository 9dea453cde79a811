/*
 * Thin static wrappers over TransitionManager. Call prepareTransition first to settle any
 * animation still running, then call beginTransition just before changing the group's children.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

/**
 * Animates the next layout change of a view group.
 */
public final class Transitions {

    /** Ends any transition still running on the group, so the next one starts from its end state. */
    public static void prepareTransition(ViewGroup sceneRoot) {
        TransitionManager.endTransitions(sceneRoot);
    }

    /** The changes made to the group's children after this call run through the transition. */
    public static void beginTransition(ViewGroup sceneRoot, Transition transition) {
        // Records the group's current state now, and TransitionManager animates toward the state
        // of the next layout pass.
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }
}
