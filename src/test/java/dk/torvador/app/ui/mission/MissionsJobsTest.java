/*
 * Robolectric tests of the admin mission screens: creating a mission, the order of the editor's
 * checks, the missions tabs with their site filter, the details screen with its admin actions,
 * editing, and choosing winners. Each test logs in an admin, seeds missions through saveMission
 * and answers through answer, both calling the server directly, and then walks the screens. Each
 * next screen is built from the intent the previous one started, taken from
 * shadowOf(...).getNextStartedActivity(), and results are handed back with receiveResult. pickDate
 * and offers drive the date picker dialog by its fragment tag, while list and names read the tabs'
 * adapters.
 */
package dk.torvador.app.ui.mission;

import static dk.torvador.app.JobTestSupport.app;
import static dk.torvador.app.JobTestSupport.await;
import static dk.torvador.app.JobTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.app.ui.common.adapters.CheckItem;
import dk.torvador.app.ui.main.MainActivityImpl;
import dk.torvador.app.ui.post.AbstractPostsFragment;
import dk.torvador.app.ui.post.ChooseAffinitiesActivity;
import dk.torvador.app.ui.post.adapter.post.vh.AbstractPostItemViewHolder;
import dk.torvador.app.ui.mission.adapter.AbstractMissionItemViewHolder;
import io.realm.Realm;
import unnamed.AlertDialog2;
import unnamed.BaseMissionItem;
import unnamed.Challenge;
import unnamed.ItemAdapter;
import unnamed.MenuAction;
import unnamed.MissionMapper;
import unnamed.MissionsHostFragment;

/**
 * Every test logs in as an admin account, because the drawer's Missions row, which openMissions
 * taps, is only there for admins.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionsJobsTest {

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
        // Each test starts from a fresh application and must log in itself.
        JobTestSupport.forgetEarlierApplication();
    }

    @Test
    public void createAMission() {
        JobTestSupport.logIn("carla", "carla-pass");
        // The missions host fragment is the container content once openMissions returns.
        MainActivityImpl main = openMissions();
        ((MissionsHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_frame_layout))
                .requireView().findViewById(R.id.shareFloatingActionImageView).performClick();
        // Builds the editor from the intent the floating button started.
        EditMissionActivity activity = Robolectric.buildActivity(EditMissionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Two sites must have loaded before a site can be checked.
        await(() -> sites(activity).getAdapter().getItemCount() == 2);

        ((TextView) activity.findViewById(R.id.titleEditText)).setText("Tidy desks");
        ((TextView) activity.findViewById(R.id.descriptionEditText)).setText("Show a tidy desk");
        // Start tomorrow and end in five days, inside the ranges the pickers allow.
        pickDate(activity, R.id.startDateBox, 1);
        pickDate(activity, R.id.endDateBox, 5);
        activity.findViewById(R.id.pointsBox).performClick();
        AlertDialog2 points = (AlertDialog2) ShadowDialog.getLatestDialog();
        // Entering 5000 leads to 2000 being shown, so the editor caps points at 2000.
        points.inputView.setText("5000");
        points.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2000", ((TextView) activity.findViewById(R.id.pointsTextView)).getText().toString());
        // The row at position 1 is checked, and it is the site the saved mission is later expected
        // to name.
        RecyclerView.ViewHolder site = sites(activity).findViewHolderForAdapterPosition(1);
        ((CheckItem.ViewHolder) site).checkBox.performClick();
        idle();

        activity.findViewById(R.id.forward_action_text_view).performClick();
        // Saving is asynchronous; the editor finishes only after the server has taken the mission.
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        Challenge saved = Realm.getDefaultInstance().where(Challenge.class).equalTo("name", "Tidy desks").findFirst();
        // The capped 2000 is what gets stored, not the 5000 that was typed.
        assertEquals(2000, saved.getPoints());
        assertEquals("Harbour Depot", ((MissionMapper) app().mappers.get(Challenge.class)).getLocationName(saved.getId()));
    }

    @Test
    public void theFirstFailingCheckOfANewMissionShowsItsError() {
        JobTestSupport.logIn("carla", "carla-pass");
        EditMissionActivity activity = Robolectric.buildActivity(EditMissionActivity.class,
                EditMissionActivity.createIntent(app())).setup().get();
        await(() -> sites(activity).getAdapter().getItemCount() == 2);

        // Each save attempt shows the first failing check as a toast; filling fields one by one
        // shows the order: name, description, start date, end date, sites.
        assertSaveShows(activity, R.string.err_name);
        ((TextView) activity.findViewById(R.id.titleEditText)).setText("Tidy desks");
        assertSaveShows(activity, R.string.err_description);
        ((TextView) activity.findViewById(R.id.descriptionEditText)).setText("Show a tidy desk");
        assertSaveShows(activity, R.string.err_start_date);
        // The pickers keep the start from today on and the end after the start.
        assertFalse(offers(activity, R.id.startDateBox, -1));
        pickDate(activity, R.id.startDateBox, 1);
        assertSaveShows(activity, R.string.err_end_date);
        // With the start one day away, the end cannot also be one day away; it must fall after the
        // start.
        assertFalse(offers(activity, R.id.endDateBox, 1));
        pickDate(activity, R.id.endDateBox, 2);
        // With the end two days away, the start cannot be moved to that same day.
        assertFalse(offers(activity, R.id.startDateBox, 2));
        // Points start at 10, so err_points can't be reached; with two sites none is checked yet.
        assertSaveShows(activity, R.string.err_no_challenge);
        // No check passed, so the editor stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void adminsSeeTheMissionsByTabAndSite() throws IOException {
        JobTestSupport.logIn("carla", "carla-pass");
        // Dates wholly in the past, so the mission shows only on the second tab; saved at site id
        // 2.
        saveMission("Old audit", "2020-01-01", "2020-02-01", 2);
        MainActivityImpl main = openMissions();
        MissionsHostFragment host = (MissionsHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_frame_layout);
        // The first tab holds missions still running, such as this one already on the server.
        assertTrue(names(host, 0).contains("Spot the spill"));
        assertTrue(names(host, 1).contains("Old audit"));
        assertFalse(names(host, 1).contains("Spot the spill"));

        // The site filter: only Harbour Depot.
        main.findViewById(R.id.forward_action_text_view).performClick();
        // The filter button starts the site picker; its intent is kept to pair the result with it
        // below.
        Intent pick = shadowOf(main).getNextStartedActivity();
        ChooseAffinitiesActivity sites = Robolectric.buildActivity(ChooseAffinitiesActivity.class, pick).setup().get();
        RecyclerView rows = sites.findViewById(R.id.choose_affinities_recycler_view);
        // Three rows in the picker, one more than the editor's two sites, which comes from the
        // picker's own list.
        await(() -> rows.getAdapter().getItemCount() == 3);
        ((CheckItem) ((ItemAdapter) rows.getAdapter()).getItem(1)).checked = false; // North Plant (the picker's own job)
        sites.findViewById(R.id.choose_affinities_apply_view).performClick();
        // Robolectric does not deliver activity results by itself, so the picker's result is
        // handed to main explicitly.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(sites).getResultIntent());
        // Once the filter is applied the running mission at the unchecked site goes, while the
        // past one at site id 2 stays.
        await(() -> !names(host, 0).contains("Spot the spill") && names(host, 1).contains("Old audit"));
        assertFalse(names(host, 0).contains("Spot the spill"));
        assertTrue(names(host, 1).contains("Old audit"));

    }

    @Test
    public void missionDetailsFromTheListWithTheAdminsActions() throws IOException {
        JobTestSupport.logIn("carla", "carla-pass");
        // An end date far in the future keeps the mission on the active tab.
        long id = saveMission("Clean the yard", "2020-01-01", "2099-12-31", 1);
        MissionDetailsActivityImpl details = openActiveMission("Clean the yard");

        assertEquals("Clean the yard", text(details, R.id.missionNameTextView));
        assertEquals("North Plant", text(details, R.id.missionSiteTextView));
        // saveMission always sends 10 points.
        assertEquals("10 points", text(details, R.id.missionPointsTextView));
        // The details screen shows dates as year-month-day, joined by a dash.
        assertEquals("2020-01-01 – 2099-12-31", text(details, R.id.missionDatesTextView));
        assertEquals(View.VISIBLE, details.findViewById(R.id.missionAdminActions).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.missionJoinButton).getVisibility()); // joining is for the others
        details.findViewById(R.id.missionEditButton).performClick();
        assertEquals(EditMissionActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        details.findViewById(R.id.missionWinnersButton).performClick();
        assertEquals(SetWinnersActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // Delete finishes the details without a dialog to confirm, and the mission is gone from
        // Realm.
        details.findViewById(R.id.missionDeleteButton).performClick();
        await(details::isFinishing);
        assertTrue(details.isFinishing());
        assertEquals(0, Realm.getDefaultInstance().where(Challenge.class).equalTo("id", id).count());
    }

    @Test
    public void editAMissionFromItsDetails() throws IOException {
        JobTestSupport.logIn("carla", "carla-pass");
        long id = saveMission("Label the shelves", "2020-01-01", "2099-12-31", 1);
        MissionDetailsActivityImpl details = openActiveMission("Label the shelves");
        details.findViewById(R.id.missionEditButton).performClick();
        EditMissionActivity edit = Robolectric.buildActivity(EditMissionActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        // The editor loads the mission asynchronously; the title is the sign that loading has
        // finished.
        await(() -> "Label the shelves".equals(text(edit, R.id.titleEditText)));

        assertEquals("10", text(edit, R.id.pointsTextView));
        // The editor shows dates as day/month/year, unlike the details screen.
        assertEquals("31/12/2099", text(edit, R.id.endDateTextView));
        // An existing mission's sites cannot be changed in the editor, so the site list is hidden.
        assertEquals(View.GONE, sites(edit).getVisibility());
        ((TextView) edit.findViewById(R.id.titleEditText)).setText("Label every shelf");
        edit.findViewById(R.id.forward_action_text_view).performClick();
        await(edit::isFinishing);

        assertTrue(edit.isFinishing());
        // The rename is checked on the server, not only on screen.
        assertEquals("Label every shelf", call("mission/" + id, app().getToken(), null).get("name").getAsString());
    }

    @Test
    public void setAMissionsWinnersFromItsPosts() throws IOException {
        JobTestSupport.logIn("carla", "carla-pass");
        long id = saveMission("Find a leak", "2020-01-01", "2099-12-31", 1);
        // Two answers; the later one is the newest and so the first row.
        answer("anna", "anna-pass", "Leak at gate 3", id);
        long bosAnswer = answer("bo", "bo-pass", "Leak in the depot", id);
        MissionDetailsActivityImpl details = openActiveMission("Find a leak");
        details.findViewById(R.id.missionWinnersButton).performClick();
        SetWinnersActivity winners = Robolectric.buildActivity(SetWinnersActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        AbstractPostsFragment posts = (AbstractPostsFragment) winners.getSupportFragmentManager().findFragmentByTag("SetWinnersPostsFragment");
        // Both answers must be listed before the toggles can be used.
        await(() -> posts.postItems.getItems().size() == 2);

        // Saving with no answer chosen is refused with a snackbar, and the screen stays open.
        winners.findViewById(R.id.forward_action_text_view).performClick();
        idle();
        assertEquals(winners.getString(R.string.join_mission_no_answers), text(winners, com.google.android.material.R.id.snackbar_text));

        // The newest answer (Bo's) is the first row; its toggle picks it.
        RecyclerView list = posts.requireView().findViewById(R.id.container);
        ((AbstractPostItemViewHolder) list.findViewHolderForAdapterPosition(0)).toggleButton.performClick();
        winners.findViewById(R.id.forward_action_text_view).performClick();
        // Saving with an answer chosen asks for confirmation first.
        AlertDialog2 confirm = (AlertDialog2) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(winners::isFinishing);

        assertTrue(winners.isFinishing());
        JsonObject mission = call("mission/" + id, app().getToken(), null);
        // The server records the chosen answer as the first entry of the mission's win issues.
        assertEquals(bosAnswer, mission.getAsJsonObject("win").getAsJsonArray("issues").get(0).getAsJsonObject().get("id").getAsLong());
    }

    /** The drawer's Missions, then a tap on the named mission of the Active tab. */
    private static MissionDetailsActivityImpl openActiveMission(String name) {
        MainActivityImpl main = openMissions();
        MissionsHostFragment host = (MissionsHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_frame_layout);
        // The named mission must be listed on the active tab before it can be tapped.
        await(() -> names(host, 0).contains(name));
        RecyclerView active = list(host, 0);
        // Scrolls to the row so its view holder is bound; an off-screen position has no view
        // holder.
        active.scrollToPosition(names(host, 0).indexOf(name));
        idle();
        ((AbstractMissionItemViewHolder) active.findViewHolderForAdapterPosition(names(host, 0).indexOf(name))).constraintLayout.performClick();
        // The tap starts the details, which are built from that intent.
        return Robolectric.buildActivity(MissionDetailsActivityImpl.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Main, then the drawer's Missions row (admins only). */
    private static MainActivityImpl openMissions() {
        MainActivityImpl main = Robolectric.buildActivity(MainActivityImpl.class, MainActivityImpl.createIntent(app(), false)).setup().get();
        // The Missions row is added to the drawer after start, so the test waits for the tag,
        // boxed as a Long.
        await(() -> main.getWindow().getDecorView().findViewWithTag((long) MenuAction.MISSIONS.resId) != null);
        main.getWindow().getDecorView().findViewWithTag((long) MenuAction.MISSIONS.resId).performClick();
        idle();
        return main;
    }

    private static RecyclerView list(MissionsHostFragment host, int tab) {
        // The tab is picked by its index in the host's child fragment manager, so the tab index
        // follows the order of those fragments.
        return host.getChildFragmentManager().getFragments().get(tab).requireView().findViewById(R.id.recyclerView);
    }

    /** The names on the missions tab at the given position, once it shows some. */
    private static List<String> names(MissionsHostFragment host, int tab) {
        RecyclerView list = list(host, tab);
        // Waits until the tab has at least one item, so it only suits tabs that are expected to
        // fill.
        await(() -> list.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((BaseMissionItem) ((ItemAdapter) list.getAdapter()).getItem(i)).name);
        }
        return names;
    }

    /** A user answers the mission with a post from another client; returns the post's id. */
    private static long answer(String user, String password, String text, long missionId) throws IOException {
        // The arguments are spliced into JSON as they are, so they must contain no quotes or
        // backslashes.
        String token = call("login", null, "{\"username\":\"" + user + "\",\"password\":\"" + password + "\"}").get("token").getAsString();
        return call("issue/create", token, "{\"text\":\"" + text + "\",\"mission_id\":" + missionId + "}").get("id").getAsLong();
    }

    /** A call on the server's HTTP API (POST with a JSON body, or GET without one); answers its data. */
    private static JsonObject call(String path, String token, String json) throws IOException {
        Request.Builder request = new Request.Builder().url(System.getProperty("api.baseUrl") + path);
        if (token != null) request.header("Authorization", "Bearer " + token);
        // With no body OkHttp sends a GET; with a JSON body it posts.
        if (json != null) request.post(RequestBody.create(MediaType.get("application/json"), json));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // Returns the data object of the response; callers rely on it being an object, such as
            // login's token or a mission.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** Another admin client saves a mission at a site through the server's HTTP API. */
    private static long saveMission(String name, String start, String end, long site) throws IOException {
        // A multipart form with fixed 10 points, the name reused as the description, and one site.
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("name", name).addFormDataPart("description", name)
                .addFormDataPart("points", "10").addFormDataPart("start_date", start).addFormDataPart("end_date", end)
                .addFormDataPart("locations[0]", String.valueOf(site)).build();
        Request request = new Request.Builder().url(System.getProperty("api.baseUrl") + "admin/mission/save")
                .header("Authorization", "Bearer " + app().getToken()).post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The saved mission comes back as the first element of the data array; its id is
            // returned.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsLong();
        }
    }

    private static void assertSaveShows(EditMissionActivity activity, int error) {
        // A save attempt that fails a check shows that check's message as the latest toast.
        activity.findViewById(R.id.forward_action_text_view).performClick();
        idle();
        assertEquals(activity.getString(error), ShadowToast.getTextOfLatestToast());
    }

    /** Whether the date picker of the box lets the day that is the given number of days from today be picked. */
    private static boolean offers(EditMissionActivity activity, int box, int daysFromToday) {
        activity.findViewById(box).performClick();
        idle();
        // The picker is found by its fragment tag, and the month is zero-based for both Calendar
        // and isOutOfRange.
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("datepickerdialog");
        Calendar day = day(daysFromToday);
        boolean offered = !picker.isOutOfRange(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Dismissed so the next click on the box opens a fresh picker.
        picker.dismiss();
        idle();
        return offered;
    }

    private static Calendar day(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        // Counts from now in the default time zone; add rolls the date over, so one day after 31
        // December gives 1 January.
        day.add(Calendar.DATE, daysFromToday);
        return day;
    }

    private static RecyclerView sites(EditMissionActivity activity) {
        return activity.findViewById(R.id.sitesRecyclerView);
    }

    /** Opens the date picker of the box and picks the day that is the given number of days from today. */
    private static void pickDate(EditMissionActivity activity, int box, int daysFromToday) {
        activity.findViewById(box).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("datepickerdialog");
        Calendar day = day(daysFromToday);
        // Selects the day first, then presses OK so the choice is confirmed as it would be by a
        // user.
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
    }
}
