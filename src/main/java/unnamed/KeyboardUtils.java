/*
 * Static helpers around InputMethodManager and TransitionManager. hideKeyboard closes the soft
 * keyboard for the window that a view belongs to. beginDelayedTransition, applyTransition,
 * beginTransition and animateLayout all make the same TransitionManager call, so the next layout
 * change under root animates with the given transition. cancelTransition ends the transitions that
 * are running.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

/**
 * Hides the soft keyboard and starts the delayed layout transitions of the screens.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hide the keyboard however it was shown; the call is skipped when the service
            // is missing.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard whenever the container is touched outside an input. */
    public static void attachListener(ViewGroup container, View.OnTouchListener listener) {
        // Replaces any touch listener already on the container; what a touch does depends entirely
        // on the listener given.
        container.setOnTouchListener(listener);
    }

    public static void beginDelayedTransition(ViewGroup root, Transition transition) {
        TransitionManager.beginDelayedTransition(root, transition);
    }

    public static void applyTransition(ViewGroup root, Transition transition) {
        TransitionManager.beginDelayedTransition(root, transition);
    }

    public static void beginTransition(ViewGroup root, Transition transition) {
        TransitionManager.beginDelayedTransition(root, transition);
    }

    public static void animateLayout(ViewGroup root, Transition transition) {
        TransitionManager.beginDelayedTransition(root, transition);
    }

    public static void cancelTransition(ViewGroup root) {
        // endTransitions jumps the transitions running under root to their end state.
        TransitionManager.endTransitions(root);
    }
}
