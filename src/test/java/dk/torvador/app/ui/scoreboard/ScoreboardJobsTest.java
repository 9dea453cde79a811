/*
 * Robolectric tests that drive the scoreboard host screen against the local REST server and check
 * its tabs, leaderboard ranks, the profile a row opens, the period menu, the trophy room's order,
 * the achievements' order and pictures, and score history paging. Each test seeds data over HTTP
 * through api, logs the app in, opens HostActivity on one tab, waits for the host's pager adapter
 * and then finds page fragments by the tag FragmentPagerAdapter gives them. Rows are read by
 * laying a RecyclerView out at a fixed size and joining the visible TextView texts of each child.
 * Rank comparisons read numbers out of those joined row texts.
 */
package dk.torvador.app.ui.scoreboard;

import static dk.torvador.app.JobTestSupport.await;
import static dk.torvador.app.JobTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.lang.reflect.Field;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.app.ui.activity.ActivityFragment;
import dk.torvador.app.ui.main.HostActivity;
import dk.torvador.app.ui.profile.ProfileActivityImpl;
import dk.torvador.server.RestServer;
import unnamed.MenuAction;
import unnamed.PagedListViewModel;

/** The scoreboard host, leaderboards, trophy room, achievements and score history against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScoreboardJobsTest {

    @BeforeClass
    public static void startServer() {
        // One server serves every test of the class and is stopped only after the last one.
        JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer();
    }

    @Before
    public void setUp() {
        JobTestSupport.forgetEarlierApplication();
    }

    /** A call to the server stand-in's HTTP API as the given user, for data the test makes. */
    public static JsonElement api(String user, String method, String path, String body) throws Exception {
        // With no user the request goes out without a token, which is how the login call itself is
        // made.
        String token = null;
        if (user != null) {
            // The login is a recursive call with user null, and the password is always the user
            // name plus "-pass". For example, api("anna", ...) first posts
            // {"username":"anna","password":"anna-pass"} and reads data.token from the answer.
            token = api(null, "POST", "login", "{\"username\":\"" + user + "\",\"password\":\"" + user + "-pass\"}")
                    .getAsJsonObject().get("token").getAsString();
        }
        // The path is appended directly to the api.baseUrl property, so that base must already end
        // with the separator. "login" becomes base + "login".
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.baseUrl") + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // Output is enabled only when there is a body. Calls such as user/start-app and activities
        // send none.
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws for an HTTP error status, so a failed call fails the test. The
        // answer must be a JSON object, and only its "data" member is returned, which is null when
        // the member is absent.
        JsonObject answer = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        return answer.get("data");
    }

    private static HostActivity openScoreboard(ScoreboardHostFragment.TabType tab) {
        // setup() takes the activity through create, start and resume, with the SCOREBOARD action
        // and the chosen tab as its arguments.
        return Robolectric.buildActivity(HostActivity.class, HostActivity.createIntent(RuntimeEnvironment.getApplication(),
                MenuAction.SCOREBOARD, ScoreboardHostFragment.createArgs(tab))).setup().get();
    }

    private static ScoreboardHostFragment host(HostActivity activity) {
        // This assumes the scoreboard host is the activity's first fragment.
        ScoreboardHostFragment host = (ScoreboardHostFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The pager gets its adapter only once the tabs are known, so no page may be looked up
        // before this wait returns.
        await(() -> host.viewPager.getAdapter() != null);
        return host;
    }

    private static Fragment page(ScoreboardHostFragment host, int position) {
        ViewPager pager = host.viewPager;
        // FragmentPagerAdapter tags each page "android:switcher:<pagerId>:<itemId>". A page that
        // is not instantiated yet comes back null.
        return host.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItemId(position));
    }

    /** The texts of each row the list shows, one string per row. */
    public static List<String> rows(RecyclerView list) {
        // An exact 1080 by 5000 layout makes the list bind as many rows as fit. Rows beyond that
        // height are not children and are not read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(list.getChildAt(i), row);
            // Texts are joined with a trailing space per view, so the result is trimmed. A row
            // with texts "Anna Berg", "12" and "3" reads "Anna Berg 12 3".
            rows.add(row.toString().trim());
        }
        return rows;
    }

    private static void texts(View view, StringBuilder out) {
        // Only visible TextViews count, and Buttons qualify too because they are TextViews. The
        // walk is depth-first, so texts keep their on-screen nesting order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.append(((TextView) view).getText()).append(' ');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Moves the user's point entries on the server two months back: they count for all time, not for the last 30 days. */
    private static void backdate(long userId) throws Exception {
        // The server's static instance and its store are reached by reflection. A renamed field
        // throws NoSuchFieldException and fails the test.
        Field instance = RestServer.class.getDeclaredField("instance");
        Field store = RestServer.class.getDeclaredField("store");
        instance.setAccessible(true);
        store.setAccessible(true);
        Object data = store.get(instance.get(null));
        Field entries = data.getClass().getDeclaredField("entries");
        entries.setAccessible(true);
        // Every entry in the store's map is scanned, and only those owned by userId are changed.
        for (Object entry : ((Map<?, ?>) entries.get(data)).values()) {
            Field owner = entry.getClass().getDeclaredField("userId"), created = entry.getClass().getDeclaredField("created");
            owner.setAccessible(true);
            created.setAccessible(true);
            // created is moved back 62 * 86400 = 5,356,800, which is 62 days counted in seconds.
            // The change lives only in the running server's memory.
            if (owner.getLong(entry) == userId) created.setLong(entry, created.getLong(entry) - 62 * 86400);
        }
    }

    private static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        // Depth-first search that returns the first ListView found, or null if there is none. The
        // tests use it to find the popup menu's list.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View rowWith(RecyclerView list, String text) {
        List<String> rows = rows(list);
        // The index into rows is valid for getChildAt because rows reads the children in the same
        // order.
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).contains(text)) return list.getChildAt(i);
        throw new AssertionError(text + " not in " + rows);
    }

    private static int rank(RecyclerView list, String name) {
        String row = rows(list).stream().filter(r -> r.contains(name)).findFirst().orElseThrow();
        // Removes the name, trims, splits on single spaces and parses the second token. "Anna Berg
        // 12 3" becomes "12 3", which gives 3. The name must start or end the row, and a missing
        // name throws NoSuchElementException.
        return Integer.parseInt(row.replace(name, "").trim().split(" ")[1]);
    }

    @Test
    public void theHostShowsATabPerOrganisationAndLocationAndTheLeaderboardOpensAProfile() throws Exception {
        // Anna's new issue gives her an entry, which lets her outrank Bo.
        api("anna", "POST", "issue/create", "{\"text\":\"A spill\"}");
        JobTestSupport.logIn("carla", "carla-pass");
        HostActivity activity = openScoreboard(ScoreboardHostFragment.TabType.TOP_LEVEL_SCOREBOARD);
        ScoreboardHostFragment host = host(activity);

        ViewPager pager = host.viewPager;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        // The three site tabs come first in alphabetical order, followed by levels, achievements
        // and score history. The top-level board opens on index 2.
        assertEquals(List.of("Harbour Depot", "North Plant", "Torvador Works", host.getString(R.string.levels),
                host.getString(R.string.achievements), host.getString(R.string.score_history)), titles);
        assertEquals(2, pager.getCurrentItem());

        ScoreboardFragment board = (ScoreboardFragment) page(host, 2);
        await(() -> rows(board.recyclerView).toString().contains("Anna Berg"));
        // The smaller number wins.
        assertTrue(rank(board.recyclerView, "Anna Berg") < rank(board.recyclerView, "Bo Lund"));

        rowWith(board.recyclerView, "Anna Berg").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivityImpl.class.getName(), next.getComponent().getClassName());
        // Extras are compared as strings against a profile intent for user id 1, the same id that
        // backdate(1) uses for Anna.
        assertEquals(ProfileActivityImpl.createIntent(activity, 1).getExtras().toString(), next.getExtras().toString());
    }

    @Test
    public void eachTabShowsItsOwnBoardWhenTheStoredSitesDifferFromTheServers() throws Exception {
        JobTestSupport.logIn("bo", "bo-pass");
        // a feed post carried North Plant into Bo's store: the tabs are built from it first, then from user/locations
        JsonElement post = api("anna", "POST", "issue/create", "{\"text\":\"A leak\"}");
        ((unnamed.PostMapper) JobTestSupport.app().mappers.get(unnamed.Post.class)).map(JobTestSupport.app().session.fromJson(post, unnamed.PostResponse.class));
        ScoreboardHostFragment host = host(openScoreboard(ScoreboardHostFragment.TabType.TOP_LEVEL_SCOREBOARD));
        // Five tabs with the trophy room at index 2 leave room for only two site tabs. Page 0 may
        // still be null or stale right after the rebuild, so its type is checked before its rows
        // are read.
        await(() -> host.viewPager.getAdapter().getCount() == 5 && page(host, 0) instanceof ScoreboardFragment
                && rows(((ScoreboardFragment) page(host, 0)).recyclerView).toString().contains("Carla"));
        assertEquals("Harbour Depot", String.valueOf(host.viewPager.getAdapter().getPageTitle(0)));
        String depot = rows(((ScoreboardFragment) page(host, 0)).recyclerView).toString();
        // The depot board holds Bo but not Anna, so it is not showing the other site's board.
        assertTrue(depot, depot.contains("Bo Lund") && !depot.contains("Anna Berg"));
        ScoreboardFragment works = (ScoreboardFragment) page(host, 1);
        await(() -> rows(works.recyclerView).toString().contains("Anna Berg"));
        assertTrue(rows(works.recyclerView).toString().contains("Bo Lund"));
        assertTrue(String.valueOf(page(host, 2)), page(host, 2) instanceof TrophyroomFragment);
    }

    @Test
    public void thePeriodMenuSortsByPointsOfTheLast30DaysOrOfAllTime() throws Exception {
        api("anna", "POST", "issue/create", "{\"text\":\"An old finding\"}");
        // Anna's only entry now counts for all time but not for the last 30 days.
        backdate(1);
        // Bo gets a recent entry, so the default 30-day view ranks him first.
        api("bo", "POST", "user/start-app", null);
        JobTestSupport.logIn("bo", "bo-pass");
        HostActivity activity = openScoreboard(ScoreboardHostFragment.TabType.TOP_LEVEL_SCOREBOARD);
        ScoreboardHostFragment host = host(activity);
        ScoreboardFragment board = (ScoreboardFragment) page(host, host.viewPager.getCurrentItem());
        await(() -> rows(board.recyclerView).toString().contains("Anna Berg"));
        assertTrue(rank(board.recyclerView, "Bo Lund") < rank(board.recyclerView, "Anna Berg"));

        activity.findViewById(R.id.forward_action_text_view).performClick();
        // idle lets the popup show before its content is read.
        idle();
        ListView menu = list(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertEquals(host.getString(R.string.menu_all_time_stats_title), String.valueOf(menu.getAdapter().getItem(1)));
        // Position 1 is the all-time entry that the line above checked.
        menu.performItemClick(null, 1, 1);
        await(() -> rank(board.recyclerView, "Anna Berg") < rank(board.recyclerView, "Bo Lund"));
        assertTrue(rank(board.recyclerView, "Anna Berg") < rank(board.recyclerView, "Bo Lund"));
    }

    @Test
    public void theTrophyRoomListsTheLevelsByTheirPointLimit() {
        JobTestSupport.logIn("anna", "anna-pass");
        ScoreboardHostFragment host = host(openScoreboard(ScoreboardHostFragment.TabType.LEVELS));
        TrophyroomFragment trophies = (TrophyroomFragment) page(host, host.viewPager.getCurrentItem());
        // Legend is waited for because it is the last level the assertion needs.
        await(() -> rows(trophies.recyclerView).toString().contains("Legend"));
        String shown = String.join(" ", rows(trophies.recyclerView));
        // The order is checked on the joined text of all rows, by where each level's name first
        // occurs.
        assertTrue(shown, shown.indexOf("Newcomer") < shown.indexOf("Spotter") && shown.indexOf("Spotter") < shown.indexOf("Guardian")
                && shown.indexOf("Guardian") < shown.indexOf("Legend"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pictures' colours
    public void achievementsShowTheEarnedOnesFirst() throws Exception {
        // Anna's first issue earns her the First finding achievement.
        api("anna", "POST", "issue/create", "{\"text\":\"My first finding\"}");
        JobTestSupport.logIn("anna", "anna-pass");
        ScoreboardHostFragment host = host(openScoreboard(ScoreboardHostFragment.TabType.ACHIEVEMENTS));
        AchievementsFragment achievements = (AchievementsFragment) page(host, host.viewPager.getCurrentItem());
        await(() -> rows(achievements.recyclerView).toString().contains("Chatty"));
        List<String> rows = rows(achievements.recyclerView);
        // The earned achievement sits at row index 1, ahead of the unearned ones such as Chatty.
        assertTrue(rows.toString(), rows.get(1).contains("First finding"));
        // an earned achievement shows its picture, one not earned its inactive picture
        await(() -> badge(achievements.recyclerView, "First finding") != null && badge(achievements.recyclerView, "Chatty") != null);
        // Different centre colours show that the earned picture and the inactive picture differ.
        assertNotEquals(badge(achievements.recyclerView, "First finding"), badge(achievements.recyclerView, "Chatty"));
    }

    /** The centre colour of the named badge's loaded picture, or null while it has none. */
    private static Integer badge(RecyclerView list, String name) {
        // Called only for its layout, so that the children exist. The result is thrown away.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView badgeName = row.findViewById(R.id.base_rotation_item_badge_name);
            // null is returned when no laid-out row carries the name.
            if (badgeName != null && name.equals(badgeName.getText().toString())) {
                return JobTestSupport.centreColour(row.findViewById(R.id.base_rotation_item_badge_image));
            }
        }
        return null;
    }

    @Test
    public void scoreHistoryPagesThroughTheEntriesShowsTheCountersAndMarksThemViewed() throws Exception {
        long post = api("carla", "POST", "issue/create", "{\"text\":\"Loose cable\"}").getAsJsonObject().get("id").getAsLong();
        // One issue plus 21 comments gives 22 entries, which is the count awaited below.
        for (int i = 0; i < 21; i++) api("carla", "POST", "issue/" + post + "/comment/create", "{\"text\":\"Note " + i + "\"}");
        JobTestSupport.logIn("carla", "carla-pass");
        ScoreboardHostFragment host = host(openScoreboard(ScoreboardHostFragment.TabType.SCORE_HISTORY));
        ActivityFragment history = (ActivityFragment) page(host, host.viewPager.getCurrentItem());
        PagedListViewModel model = (PagedListViewModel) history.viewModel;
        await(() -> model.items.getValue() != null && model.items.getValue().size() == 22);

        List<String> rows = rows(history.requireView().findViewById(R.id.recycler_view));
        // All 22 entries are loaded, yet the end is not reached. Only an empty page ends the
        // paging.
        assertEquals(Boolean.FALSE, model.reachedEnd.getValue());
        assertEquals(21, rows.stream().filter(r -> r.contains("Wrote a comment")).count());
        assertEquals(1, model.counters.getValue().getIssues());
        assertEquals(21, model.counters.getValue().getComments());
        // Scrolled to its end, the list asks for the page after the oldest entry; an empty page ends the paging.
        RecyclerView list = history.requireView().findViewById(R.id.recycler_view);
        // A 400-pixel height makes the list shorter than its content, so scrollBy can reach the
        // end and trigger the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.scrollBy(0, 100000);
        await(() -> Boolean.TRUE.equals(model.reachedEnd.getValue()));
        assertEquals(Boolean.TRUE, model.reachedEnd.getValue());
        // The empty page adds nothing, so the count stays at 22.
        assertEquals(22, model.items.getValue().size());
        JsonArray entries = api("carla", "POST", "activities", null).getAsJsonArray();
        // Every entry is marked viewed once the history has been shown.
        entries.forEach(e -> assertTrue(e.getAsJsonObject().get("is_viewed").getAsBoolean()));
    }
}
