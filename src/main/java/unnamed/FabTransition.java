/*
 * Builds one transition that animates a view's bounds and its image matrix at the same time.
 */
package unnamed;

import androidx.transition.ChangeBounds;
import androidx.transition.ChangeImageTransform;
import androidx.transition.TransitionSet;

/**
 * The transition of the share button when it is set up again: its bounds and its image matrix
 * (the drawable centred inside the button) animate together.
 */
public class FabTransition extends TransitionSet {

    public FabTransition() {
        // Together rather than in sequence, so the image transform follows the changing bounds
        // instead of starting after them.
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds());
        addTransition(new ChangeImageTransform());
    }
}
