package dk.torvador.app.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.MenuItem;
import android.widget.ListView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lsjwzh.widget.text.ReadMoreTextView;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.app.ui.main.MainActivityImpl;
import unnamed.AlertDialog2;
import unnamed.MainTabFragment;
import unnamed.UserFeedViewModel;

/** J13 pull to refresh and paging of the home feed: an empty page ends it, a failed page shows the retry row. */
@RunWith(RobolectricTestRunner.class)
public class FeedPagingTest extends FeedScreenTest {

    private void scrollToTheEnd() {
        RecyclerView list = list();
        for (int i = 0; i < 5 && !loaded(0); i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            list.scrollBy(0, 50);
            JobTestSupport.idle();
            int count = list.getAdapter().getItemCount();
            System.out.println("DBG count=" + count + " posts=" + model(0).posts.getValue().size() + " inprog=" + model(0).inProgress.getValue() + " err=" + model(0).errorFlag.getValue() + " loading=" + model(0).loading.getValue() + " first=" + ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition()+ " children=" + list.getChildCount());
            JobTestSupport.await(() -> loaded(0) || Boolean.TRUE.equals(model(0).errorFlag.getValue())
                    || list().getAdapter().getItemCount() != count);
        }
    }

    private static void posts(int count) {
        for (int i = 1; i <= count; i++) post("bo", "Finding " + i);
    }

    @Test
    public void pagesFollowUntilAnEmptyOneAndPullToRefreshShowsNewPosts() {
        posts(25);
        openFeed("anna");
        scrollToTheEnd();
        assertTrue(loaded(0));
        assertEquals(26, model(0).posts.getValue().size());
        assertTrue(shown().contains("Finding 1|"));

        post("bo", "Fresh finding");
        ((SwipeRefreshLayout) list().getParent()).setRefreshing(true);
        page(0).onRefresh();
        JobTestSupport.await(() -> shown().contains("Fresh finding"));
        assertTrue(shown().contains("Fresh finding"));
    }

    @Test
    public void aFailedPageShowsTheRetryRow() {
        posts(25);
        openFeed("anna");
        JobTestSupport.stopServer();
        try {
            scrollToTheEnd();
            assertTrue(shown(), Boolean.TRUE.equals(model(0).errorFlag.getValue()));
            RecyclerView list = list();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            JobTestSupport.idle();
            View retry = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1).findViewById(2131361904);
            assertNotNull(retry);
            retry.performClick();
            JobTestSupport.idle();
            assertFalse(Boolean.TRUE.equals(model(0).errorFlag.getValue()));
            JobTestSupport.await(() -> Boolean.TRUE.equals(model(0).errorFlag.getValue()));
            assertTrue(Boolean.TRUE.equals(model(0).errorFlag.getValue()));
        } finally {
            JobTestSupport.startServer();
        }
    }
}
