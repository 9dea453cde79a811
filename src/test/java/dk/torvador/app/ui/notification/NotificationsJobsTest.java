/*
 * Robolectric tests that drive the real main screen against a local HTTP server, which is started
 * once for the class. Three users log in through the server's API and create posts, likes,
 * comments, status changes or missions, so that notifications exist for the recipient. The app
 * then logs in as that user and waits for the drawer badge to show the unviewed count. It opens
 * the notifications list from the drawer, lays the list out to read its rows, and clicks a row or
 * a name. Each started intent is compared, by URI, with the one the target screen's own factory
 * builds. The static main and badge fields are set by open and read afterwards, so every test must
 * call open before it uses them.
 */
package dk.torvador.app.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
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

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.app.ui.main.MainActivityImpl;
import dk.torvador.app.ui.notification.adapter.items.NotificationItem;
import dk.torvador.app.ui.mission.MissionDetailsActivityImpl;
import dk.torvador.app.ui.post.PostDetailsActivityImpl;
import dk.torvador.app.ui.profile.ProfileActivityImpl;
import unnamed.MenuAction;

/** The notifications list from the drawer's Notifications item. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobsTest {

    /**
     * Static so that the polling lambdas and the static helpers can reach it; each call to open
     * replaces it with a new activity.
     */
    private static MainActivityImpl main;
    /**
     * The drawer entry's text at the moment the expected count first appeared, so an assertion on
     * it can print the whole text on failure.
     */
    private static String badge;

    @BeforeClass
    public static void startServer() {
        // One server serves every test in the class, and stopServer shuts it down after the last
        // test.
        JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer();
    }

    @Before
    public void setUp() {
        // Runs before every test, while the server start and stop run once per class.
        JobTestSupport.forgetEarlierApplication();
    }

    /** A call to the server stand-in's HTTP API as the given user (null: no token); answers its "data". */
    public static JsonElement call(String token, String method, String path, RequestBody body) {
        // The path is appended as it stands to the api.baseUrl system property. OkHttp refuses a
        // null body for POST and similar methods and any body for GET, so a bodyless non-GET call
        // sends an empty body instead.
        Request.Builder request = new Request.Builder().url(System.getProperty("api.baseUrl") + path)
                .method(method, body == null && !method.equals("GET") ? RequestBody.create(null, new byte[0]) : body);
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // The body is parsed before the status check so that a failure message can carry the
            // server's answer. A body that is not a JSON object throws here.
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Any non-2xx status becomes an AssertionError naming the path, so a failing setup
            // call stops the test at that call.
            if (!response.isSuccessful()) throw new AssertionError(path + ": " + answer);
            return answer.get("data");
        } catch (IOException e) {
            // IO errors are rethrown unchecked as well, so the helper can be used inside the
            // polling lambdas.
            throw new AssertionError(e);
        }
    }

    public static RequestBody json(String json) {
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    public static String token(String user) {
        // The password is always the user name plus "-pass", the same rule open uses for the app
        // login. The login is sent without a token, and the result is the token field of data.
        return call(null, "POST", "login", json("{\"username\":\"" + user + "\",\"password\":\"" + user + "-pass\"}"))
                .getAsJsonObject().get("token").getAsString();
    }

    private static RecyclerView list(MainActivityImpl main) {
        return main.findViewById(R.id.recycler_view);
    }

    /** The drawer entry of a menu action (its title and badge). */
    public static TextView drawerEntry(MainActivityImpl main, MenuAction action) {
        // Entries carry their menu action's resId as a Long tag. An Integer would not equal it in
        // findViewWithTag, hence the cast to long.
        return main.getWindow().getDecorView().findViewWithTag((long) action.resId);
    }

    /**
     * The home feed pages until an empty page, each page answered after a delay on the main looper; its posted
     * work needs its view, so the drawer is used once it is done, as a user sees the feed first.
     */
    private static void homeFeedLoaded() {
        // Polls until a MainTabFragment has a view pager whose first page's view model has stopped
        // loading and reached the end. Fragments without a view or a pager adapter are skipped on
        // each pass.
        JobTestSupport.awaitWithClock(() -> {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof unnamed.MainTabFragment) || f.getView() == null) continue;
                androidx.viewpager.widget.ViewPager pager = f.getView().findViewById(R.id.view_pager);
                if (pager == null || pager.getAdapter() == null) continue;
                unnamed.UserFeedViewModel feed = (unnamed.UserFeedViewModel)
                        ((dk.torvador.app.ui.post.AbstractPostsFragment<?>) pager.getAdapter().instantiateItem(pager, 0)).viewModel;
                // Comparing against the Boolean constants makes a LiveData that is still null
                // count as not done, rather than throwing on unboxing.
                if (Boolean.FALSE.equals(feed.loading.getValue()) && Boolean.TRUE.equals(feed.endReached.getValue())) return true;
            }
            return false;
        });
    }

    /** Logs anna in, starts the main screen as the login does and picks Notifications in the drawer. */
    private static NotificationsFragment open(String user, int unviewed) {
        JobTestSupport.logIn(user, user + "-pass");
        main = Robolectric.buildActivity(MainActivityImpl.class, MainActivityImpl.createIntent(JobTestSupport.app(), true))
                .setup().get();
        // The badge text ends in a space, the count and a space. For unviewed 4 the entry must end
        // with " 4 ", so the wait also fails if the server reports a different count.
        JobTestSupport.await(() -> drawerEntry(main, MenuAction.NOTIFICATIONS).getText().toString().endsWith(" " + unviewed + " "));
        badge = drawerEntry(main, MenuAction.NOTIFICATIONS).getText().toString();
        homeFeedLoaded();
        drawerEntry(main, MenuAction.NOTIFICATIONS).performClick();
        JobTestSupport.idle();
        // The empty body drains every intent started so far. After that, clickRow and clickName
        // see only the intents their clicks start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screens started before (the login's main screen, the first start's tour)
        }
        // The list is whatever fragment fills the container frame. If the drawer click opened
        // another screen, this cast throws.
        return (NotificationsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_frame_layout);
    }

    /** The notification rows the list shows, laid out on a tall screen. */
    private static List<NotificationItem.ViewHolder> rows(NotificationsFragment fragment) {
        RecyclerView list = fragment.recyclerView;
        // A 100000 px exact height lays out every row as a child, so the rows beyond a phone's
        // screen can be read and clicked too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        List<NotificationItem.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Holders of other types are skipped, so the row index counts notification rows only.
            if (holder instanceof NotificationItem.ViewHolder) rows.add((NotificationItem.ViewHolder) holder);
        }
        return rows;
    }

    private static Intent clickRow(NotificationsFragment fragment, int row) {
        // Clicking the row's cover image opens its target. idle runs the main looper so that the
        // resulting start is recorded before it is read.
        rows(fragment).get(row).coverImageView.performClick();
        JobTestSupport.idle();
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    /** Clicks the first link (a person's name) in a row's text. */
    private static Intent clickName(NotificationsFragment fragment, int row) {
        TextView text = rows(fragment).get(row).itemView.findViewById(2131362738);
        Spanned spanned = (Spanned) text.getText();
        // Takes the first ClickableSpan in the text. A row without links throws here.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        JobTestSupport.idle();
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    @Test
    public void eachKindOpensItsPostMissionOrPersonAndTheListIsMarkedViewed() {
        // The notifications go to the first user: one like and one comment from the second, a
        // status change and a mission from the third. The mission save answers with an array whose
        // first element holds the new id.
        String anna = token("anna"), bo = token("bo"), carla = token("carla");
        long post = call(anna, "POST", "issue/create", json("{\"text\":\"Oil on the floor\"}")).getAsJsonObject().get("id").getAsLong();
        call(bo, "POST", "issue/" + post + "/like", json("{\"state\":true}"));
        call(bo, "POST", "issue/" + post + "/comment/create", json("{\"text\":\"Seen it too\"}"));
        call(carla, "POST", "issue/" + post + "/change-status", json("{\"status\":\"fixed\"}"));
        long mission = call(carla, "POST", "admin/mission/save", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("name", "Tidy up").addFormDataPart("start_date", "2020-01-01")
                .addFormDataPart("end_date", "2099-01-01").addFormDataPart("locations[0]", "1").build())
                .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();

        // Four notifications are expected: the like, the comment, the fixed status and the mission
        // launch.
        NotificationsFragment fragment = open("anna", 4);
        assertTrue(badge, badge.endsWith(" 4 "));
        JobTestSupport.await(() -> rows(fragment).size() == 4);

        assertEquals(4, rows(fragment).size());
        // newest first: mission launch, post fixed, comment, like
        Intent opened = clickRow(fragment, 0);
        // Intents are compared through toUri(0), which covers action, component and extras. Row 0
        // is the newest (the mission), and row 3 is the oldest (the like).
        assertEquals(MissionDetailsActivityImpl.newIntent(main, mission).toUri(0), opened.toUri(0));
        opened = clickRow(fragment, 3);
        assertEquals(PostDetailsActivityImpl.newIntent(main, post).toUri(0), opened.toUri(0));
        opened = clickName(fragment, 3);
        // The name link in the like row must open the profile with id 2.
        assertEquals(ProfileActivityImpl.createIntent(main, 2).toUri(0), opened.toUri(0));

        // viewed on the server; the drawer's badge goes when the drawer opens
        JobTestSupport.await(() -> call(anna, "GET", "notification/unviewed-count", null).getAsLong() == 0);
        assertEquals(0, call(anna, "GET", "notification/unviewed-count", null).getAsLong());
        main.onBackwardActionClick(null);
        // After the back action the badge must drop, and the entry then shows only the title
        // string, with no count.
        JobTestSupport.await(() -> !drawerEntry(main, MenuAction.NOTIFICATIONS).getText().toString().endsWith(" 4 "));
        assertEquals(main.getString(2131886417), drawerEntry(main, MenuAction.NOTIFICATIONS).getText().toString());
    }

    @Test
    public void theNextPageFollowsTheLastShownDate() {
        String bo = token("bo"), carla = token("carla");
        // Twenty-five posts by the second user, each liked by the third, give that user 25
        // unviewed notifications.
        for (int i = 0; i < 25; i++) {
            long post = call(bo, "POST", "issue/create", json("{\"text\":\"Finding " + i + "\"}")).getAsJsonObject().get("id").getAsLong();
            call(carla, "POST", "issue/" + post + "/like", json("{\"state\":true}"));
        }

        NotificationsFragment fragment = open("bo", 25);
        // the refresh loads the first page (20) and at once the page after its oldest row
        JobTestSupport.await(() -> rows(fragment).size() == 25);
        assertEquals(25, rows(fragment).size());
    }
}
