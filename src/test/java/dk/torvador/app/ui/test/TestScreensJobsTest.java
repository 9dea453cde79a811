/*
 * Robolectric tests of three demo activities built directly: progress bars advancing in steps of
 * 20, a list demo that shows one list and then replaces it with a shorter one, and a single
 * read-more text row. Waiting uses JobTestSupport's await and idle. Where an intermediate state
 * must be caught, runUntil steps the main looper one task at a time instead.
 */
package dk.torvador.app.ui.test;

import static dk.torvador.app.JobTestSupport.await;
import static dk.torvador.app.JobTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.text.ReadMoreTextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import unnamed.ItemAdapter;

/** The three test screens, started as their own screens (nothing in the app starts them). */
@RunWith(RobolectricTestRunner.class)
public class TestScreensJobsTest {

    @Before
    public void setUp() {
        JobTestSupport.forgetEarlierApplication();
    }

    @Test
    public void theProgressBarsTickEveryTwoSeconds() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        ProgressBar normal = screen.findViewById(R.id.normal_material_progress_bar);
        assertEquals(0, normal.getProgress());
        // The other two bars are read at the moment the normal bar reaches each step, so all three
        // must advance together.
        await(() -> normal.getProgress() == 20);
        assertEquals(20, ((ProgressBar) screen.findViewById(R.id.material_progress_bar)).getProgress());
        await(() -> normal.getProgress() == 40);
        assertEquals(40, ((ProgressBar) screen.findViewById(R.id.dynamic_material_progress_bar)).getProgress());
    }

    @Test
    public void theListDemoShowsItsRowsThenShrinksThem() {
        FastAdapter602Activity screen = Robolectric.buildActivity(FastAdapter602Activity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.fast_adapter602_recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
        // Half a second on, the first list is set four times over, then the shorter one.
        runUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(24, list.getAdapter().getItemCount());
        runUntil(() -> list.getAdapter().getItemCount() != 24);
        // Lays out the new list so its children can be counted.
        idle();
        assertEquals(13, list.getChildCount());
        ItemAdapter rows = (ItemAdapter) list.getAdapter();
        assertEquals(442, rows.getItem(0).getIdentifier());
        assertEquals(7, rows.getItem(12).getIdentifier());
        assertEquals(4, rows.getItemViewType(12));
    }

    /** Runs the main looper's tasks one by one, moving its clock to each, until done holds. */
    private static void runUntil(BooleanSupplier done) {
        // Stops after at most 100 tasks even if done never holds, and returns silently so the
        // following assertion reports the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void theLongTextDemoShowsItsTextInARow() {
        FastTextViewRecyclerTestActivity screen = Robolectric.buildActivity(FastTextViewRecyclerTestActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.fast_text_view_recycler_test_recycler_view);
        // Lets the list bind and lay out its one row.
        idle();
        assertEquals(1, list.getChildCount());
        ReadMoreTextView row = list.getChildAt(0).findViewById(R.id.read_more_text_view);
        assertTrue(row.getText().toString().startsWith("Lorem ipsum dolor sit amet"));
        assertTrue(row.getText().toString().endsWith("id est laborum."));
    }
}
