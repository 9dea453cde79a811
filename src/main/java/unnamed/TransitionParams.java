/*
 * Builds a transition that fades one view out and then back in. An optional start delay and
 * duration come from two public offsets.
 */
package unnamed;

import android.view.View;

import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;

/**
 * Parameters of the text swap transition of a comment: the text view fades between its old and
 * new text. {@link #startOffset} delays the start, {@link #endOffset} lengthens the transition,
 * both in milliseconds.
 */
public class TransitionParams {

    public long startOffset;

    public long endOffset;

    public TransitionParams() {
    }

    /** A cross-fade of the given view's content, delayed and stretched by the offsets. */
    public Transition forView(View view) {
        TransitionSet fade = new TransitionSet();
        // Sequential ordering starts the fade-in only after the fade-out ends, so the old content
        // is gone before the new content appears.
        fade.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
        fade.addTransition(new Fade(Fade.OUT)).addTransition(new Fade(Fade.IN));
        fade.addTarget(view);
        // Offsets of zero or below keep the transition's default delay and duration; e.g.
        // endOffset 300 sets 300 ms on the set, which passes it to both fades.
        if (startOffset > 0) {
            fade.setStartDelay(startOffset);
        }
        if (endOffset > 0) {
            fade.setDuration(endOffset);
        }
        return fade;
    }
}
