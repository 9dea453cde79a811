/*
 * Drives IntroActivityImpl through every string in R.array.intro_pages by clicking its button. It
 * checks that the last page relabels the button with intro_done and that the current page is kept
 * across a recreate. A final click then closes the activity. Views are found by position: the
 * content frame's first child is a ViewGroup whose child 0 is the text and child 1 the button.
 */
package dk.torvador.app.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import dk.torvador.app.R;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityImplTest {

    @Test
    public void theTourStepsThroughItsPagesAndClosesAfterTheLast() {
        ActivityController<IntroActivityImpl> controller = Robolectric.buildActivity(IntroActivityImpl.class).setup();
        IntroActivityImpl activity = controller.get();
        String[] pages = activity.getResources().getStringArray(R.array.intro_pages);
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        TextView text = (TextView) layout.getChildAt(0);
        Button button = (Button) layout.getChildAt(1);

        assertEquals(pages[0], text.getText().toString());
        // The loop starts at 1 because page 0 shows on launch; with three pages, two clicks reach
        // pages[1] and then pages[2].
        for (int i = 1; i < pages.length; i++) {
            button.performClick();
            assertEquals(pages[i], text.getText().toString());
        }
        assertEquals(activity.getString(R.string.intro_done), button.getText().toString());
        // Reaching the last page does not finish the activity; only a further click does.
        assertFalse(activity.isFinishing());

        // The page survives a re-creation, such as a rotation.
        controller.recreate();
        // recreate replaces the activity instance, so every view is looked up again from the new
        // one instead of reusing the old references.
        activity = controller.get();
        layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(pages[pages.length - 1], ((TextView) layout.getChildAt(0)).getText().toString());

        ((Button) layout.getChildAt(1)).performClick();
        assertTrue(activity.isFinishing());
    }
}
