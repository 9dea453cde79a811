package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.transition.ChangeBounds;
import androidx.transition.ChangeImageTransform;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The small parts of the post lists: scroller snap side, comment text transition, FAB transition, option rows. */
@RunWith(RobolectricTestRunner.class)
public class PostListPartsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Exposes the protected snap preferences. */
    private static final class StartScroller extends SmoothScroller {
        StartScroller(Application app) {
            super(app);
        }

        @Override
        public int getSnapPreference() {
            return SNAP_TO_START;
        }

        int vertical() {
            return getVerticalSnapPreference();
        }

        int horizontal() {
            return getHorizontalSnapPreference();
        }
    }

    @Test
    public void scrollerSnapsToTheSideItsSubclassPicks() {
        StartScroller scroller = new StartScroller(app);
        assertEquals(LinearSmoothScroller.SNAP_TO_START, scroller.vertical());
        assertEquals(LinearSmoothScroller.SNAP_TO_START, scroller.horizontal());
        assertEquals(LinearSmoothScroller.SNAP_TO_ANY, new SmoothScroller(app).getSnapPreference());
    }

    @Test
    public void commentTextTransitionTargetsItsViewWithTheOffsets() {
        View view = new View(app);
        TransitionParams params = new TransitionParams();
        params.startOffset = 40;
        params.endOffset = 125;
        Transition transition = params.forView(view);
        assertTrue(transition.getTargets().contains(view));
        assertEquals(40, transition.getStartDelay());
        assertEquals(125, transition.getDuration());

        // Zero offsets leave the defaults alone.
        Transition plain = new TransitionParams().forView(view);
        assertEquals(-1, plain.getDuration());
    }

    @Test
    public void fabTransitionAnimatesBoundsAndImageMatrixTogether() {
        FabTransition fab = new FabTransition();
        assertEquals(TransitionSet.ORDERING_TOGETHER, fab.getOrdering());
        assertEquals(2, fab.getTransitionCount());
        assertTrue(fab.getTransitionAt(0) instanceof ChangeBounds);
        assertTrue(fab.getTransitionAt(1) instanceof ChangeImageTransform);
    }

    @Test
    public void optionRowKeepsItsTextThroughTheBuilderChain() {
        SimpleListItem item = new SimpleListItem.Builder(app)
                .content(android.R.string.ok)
                .finishIcon()
                .finishContent()
                .build();
        assertEquals(app.getString(android.R.string.ok), item.getContent().toString());
        assertEquals(0, new Divider().extraSpace);
    }
}
