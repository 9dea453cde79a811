/*
 * Shared base for the feed tests. It starts the HTTP server once per class, seeds and reads data
 * through call over plain OkHttp, and opens MainActivityImpl logged in as an account. It keeps
 * that activity, its MainTabFragment and the tabs' ViewPager in fields. The other helpers reach
 * each tab's fragment and UserFeedViewModel through the pager's adapter and read the screen by
 * walking views and gathering visible text. openFeed must run before any view helper, since they
 * all go through main, home and pager.
 */
package dk.torvador.app.ui.post;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.MenuItem;
import android.widget.ListView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lsjwzh.widget.text.ReadMoreTextView;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.app.ui.main.MainActivityImpl;
import unnamed.MainTabFragment;
import unnamed.UserFeedViewModel;

/** The home feed as the feed job tests drive it: the server stand-in, the main screen's home tabs and their rows. */
abstract class FeedScreenTest {

    /**
     * Set by openFeed and null before it.
     */
    MainTabFragment home;
    ViewPager pager;

    @BeforeClass
    public static void startServer() {
        JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer();
    }

    @Before
    public void setUp() {
        // Each test starts from a fresh application, so no login or stored data from an earlier
        // test carries over.
        JobTestSupport.forgetEarlierApplication();
    }

    /** A call on the server's HTTP API as the given user (logged in first), for the data a test starts from. */
    static JsonObject call(String user, String method, String path, String json) {
        // The base URL comes from the api.baseUrl system property; path is appended as is.
        Request.Builder request = new Request.Builder().url(System.getProperty("api.baseUrl") + path)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        if (user != null) {
            // The password is the user name with -pass appended; the login is itself a call with a
            // null user, so the recursion stops after one level.
            String login = "{\"username\":\"" + user + "\",\"password\":\"" + user + "-pass\"}";
            request.header("Authorization", "Bearer "
                    + call(null, "POST", "login", login).getAsJsonObject("data").get("token").getAsString());
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // The body is parsed whatever the status code, so error answers come back for the
            // caller to inspect, as the deleted-post check does.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static long post(String user, String text) {
        // Answers the new post's data.id; the text goes into the JSON unescaped, so callers pass
        // texts without quotes or backslashes.
        return call(user, "POST", "issue/create", "{\"text\":\"" + text + "\"}").getAsJsonObject("data").get("id").getAsLong();
    }

    static JsonObject serverPost(long id) {
        // Always read under the same account, so is_liked tells whether that account likes the
        // post.
        return call("anna", "GET", "issue/" + id, null).getAsJsonObject("data");
    }

    /** Logs in and opens the main screen, whose start tab is the home feed. */
    MainActivityImpl main;

    void openFeed(String user) {
        JobTestSupport.logIn(user, user + "-pass");
        main = Robolectric.buildActivity(MainActivityImpl.class,
                MainActivityImpl.createIntent(JobTestSupport.app(), true)).setup().get();
        JobTestSupport.idle();
        // The home fragment is picked out of all the manager's fragments by type; if several
        // match, the last one wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainTabFragment) home = (MainTabFragment) f;
        }
        assertNotNull(home);
        pager = home.getView().findViewById(R.id.view_pager);
        // Waits until the adapter, tab 0's postItems and the end of its paging are all in, so
        // every test starts on a fully loaded first tab.
        JobTestSupport.awaitWithClock(() -> pager.getAdapter() != null && page(0).postItems != null && loaded(0));
    }

    /** The first page is in and the next one came back empty, which ends the paging. */
    boolean loaded(int position) {
        // A null flag counts as not loaded, since only explicit FALSE and TRUE pass.
        return Boolean.FALSE.equals(model(position).loading.getValue()) && Boolean.TRUE.equals(model(position).endReached.getValue());
    }

    AbstractPostsFragment<?> page(int position) {
        // Reaches the tab's fragment through the adapter's instantiateItem and casts it.
        return (AbstractPostsFragment<?>) pager.getAdapter().instantiateItem(pager, position);
    }

    UserFeedViewModel model(int position) {
        return (UserFeedViewModel) page(position).viewModel;
    }

    RecyclerView list() {
        // The list of whichever tab the pager currently shows.
        return page(pager.getCurrentItem()).getView().findViewById(R.id.container);
    }

    /** The text the rows of the shown tab show. */
    String shown() {
        RecyclerView list = list();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled into view and all visible children gathered, since off-screen
            // rows have no views; rows seen on several passes are appended again, so callers only
            // test contains.
            list.scrollToPosition(i);
            JobTestSupport.idle();
            collect(list, text);
        }
        return text.toString();
    }

    static void collect(View view, StringBuilder text) {
        // Hidden or gone views and their children add nothing, so text the UI hides doesn't count.
        if (view.getVisibility() != View.VISIBLE) return;
        // A bar ends each piece of text, which lets tests anchor a match at its end.
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('|');
        if (view instanceof ReadMoreTextView) text.append(((ReadMoreTextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

    void showTab(int position) {
        pager.setCurrentItem(position);
        // Waits for the new tab's fragment to exist and its paging to end.
        JobTestSupport.awaitWithClock(() -> page(position).postItems != null && loaded(position));
    }

    /** The row of the shown tab whose post text holds text (scrolled into view). */
    View row(String text) {
        RecyclerView list = list();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            JobTestSupport.idle();
            // Only attached children are searched, which is why each position is scrolled to
            // first.
            for (int c = 0; c < list.getChildCount(); c++) {
                StringBuilder shown = new StringBuilder();
                collect(list.getChildAt(c), shown);
                if (shown.toString().contains(text)) return list.getChildAt(c);
            }
        }
        // The failure message carries all the shown text to see what was there instead.
        throw new AssertionError("no row shows " + text + ": " + shown());
    }

    static String likes(View row) {
        return ((TextView) row.findViewById(R.id.abstract_post_item_like_text_view)).getText().toString();
    }

    /** Opens the row's menu and picks the entry with the given title from the popup's list on screen. */
    void menu(View row, int title) {
        // The popup lives in its own window, not among the activity's views, so the window list of
        // WindowManagerGlobal is read by reflection.
        row.findViewById(R.id.abstract_post_item_menu_image_view).performClick();
        JobTestSupport.idle();
        ListView entries = null;
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<?> windows = (List<?>) views.get(global);
            // The newest window is the popup just opened; its ListView is found by a depth-first
            // search.
            entries = findList((View) windows.get(windows.size() - 1));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < entries.getCount(); i++) {
            // Entries are matched by title against the resource string, so their order doesn't
            // matter.
            if (((MenuItem) entries.getItemAtPosition(i)).getTitle().toString().equals(home.getString(title))) {
                entries.performItemClick(entries.getChildAt(i), i, i);
                JobTestSupport.idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + home.getString(title));
    }

    static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JobTestSupport.idle();
    }
}
