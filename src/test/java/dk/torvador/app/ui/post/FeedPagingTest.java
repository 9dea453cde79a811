/*
 * Checks paging of the home feed's first tab. scrollToTheEnd drives the list to its bottom until
 * the tab's UserFeedViewModel reports the end reached. The tests then read what the model holds,
 * refresh by hand, or stop the server to get a failed page and press its retry row.
 */
package dk.torvador.app.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.torvador.app.JobTestSupport;

/** Pull to refresh and paging of the home feed: an empty page ends it, a failed page shows the retry row. */
@RunWith(RobolectricTestRunner.class)
public class FeedPagingTest extends FeedScreenTest {

    private void scrollToTheEnd() {
        RecyclerView list = list();
        // At most five rounds; each scrolls to the last row and a little past it to ask for the
        // next page, then waits until paging ended, an error was flagged or the row count changed.
        for (int i = 0; i < 5 && !loaded(0); i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            list.scrollBy(0, 50);
            JobTestSupport.idle();
            int count = list.getAdapter().getItemCount();
            JobTestSupport.awaitWithClock(() -> loaded(0) || Boolean.TRUE.equals(model(0).errorFlag.getValue())
                    || list().getAdapter().getItemCount() != count);
        }
    }

    private static void posts(int count) {
        // Texts are numbered from 1 so a test can look for a given post.
        for (int i = 1; i <= count; i++) post("bo", "Finding " + i);
    }

    @Test
    public void pagesFollowUntilAnEmptyOneAndPullToRefreshShowsNewPosts() {
        posts(25);
        openFeed("anna");
        scrollToTheEnd();
        assertTrue(loaded(0));
        // Once an empty page has ended paging, all 25 posts are in the model.
        assertEquals(25, model(0).posts.getValue().size());
        // The bar keeps Finding 1 from matching Finding 10 to 19, as shown() ends each piece of
        // text with a bar.
        assertTrue(shown().contains("Finding 1|"));

        post("bo", "Fresh finding");
        ((SwipeRefreshLayout) list().getParent()).setRefreshing(true);
        page(0).onRefresh();
        JobTestSupport.awaitWithClock(() -> shown().contains("Fresh finding"));
        assertTrue(shown().contains("Fresh finding"));
    }

    @Test
    public void aFailedPageShowsTheRetryRow() {
        posts(25);
        openFeed("anna");
        // Stopping the server after the first page makes the next page's request fail.
        JobTestSupport.stopServer();
        try {
            scrollToTheEnd();
            assertTrue(shown(), Boolean.TRUE.equals(model(0).errorFlag.getValue()));
            RecyclerView list = list();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            JobTestSupport.idle();
            // The retry control is found by a raw view id inside the last row.
            View retry = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1).findViewById(2131361904);
            List<Boolean> errors = new ArrayList<>();
            // Registered before the click so the LiveData's current value and every later change
            // land in the list in order.
            model(0).errorFlag.observeForever(errors::add);
            retry.performClick();
            JobTestSupport.awaitWithClock(() -> errors.size() >= 3);
            // the current error, then the retry's new request, which fails again
            assertEquals(Arrays.asList(true, false, true), errors);
        } finally {
            // Restarted in finally so the class's other tests find the server running even when
            // this one fails.
            JobTestSupport.startServer();
        }
    }
}
