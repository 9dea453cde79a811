/*
 * Robolectric tests of the settings tab and the notification settings screen, checking against the
 * local server that each switch change is stored for this device. The device is identified by the
 * ANDROID_ID set in setUp, and stored uses it as the udid for settings/<udid>. Server calls go
 * through NotificationsJobsTest's call, token and json helpers. Each test logs in, builds
 * MainActivityImpl, opens Settings from the drawer and waits out the echo that a freshly bound
 * switch sends to the server before it changes anything.
 */
package dk.torvador.app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.app.ui.intro.IntroActivityImpl;
import dk.torvador.app.ui.main.MainActivityImpl;
import dk.torvador.app.ui.notification.NotificationsJobsTest;
import dk.torvador.app.ui.web.WebReadingActivity;
import unnamed.MenuAction;
import unnamed.ProfileViewModel;

/** The settings tab, the notification settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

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
        // Runs before every test, before the ANDROID_ID below is set.
        JobTestSupport.forgetEarlierApplication();
        // a device has an id; the emulated one has none until it is given
        Settings.Secure.putString(JobTestSupport.app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
    }

    /** The device's settings on the server, by name: "on"/"off" of the device, true/false of the pushes. */
    private static String stored(String token, String name) {
        // This is the same id that setUp stored, so the server looks up the device the app
        // registered.
        String udid = Settings.Secure.getString(JobTestSupport.app().getContentResolver(), Settings.Secure.ANDROID_ID);
        JsonObject data = NotificationsJobsTest.call(token, "GET", "settings/" + udid, null).getAsJsonObject();
        // The device list is searched first, so a name present in both lists returns the device
        // value. null means neither list has the name.
        for (JsonElement e : data.getAsJsonArray("device")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject().get("value").getAsString();
        }
        for (JsonElement e : data.getAsJsonArray("pushes")) {
            // enabled is a JSON boolean, and getAsString turns it into "true" or "false".
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject().get("enabled").getAsString();
        }
        return null;
    }

    /** Picks Settings in the drawer and drops the screens started before (the first start's tour). */
    private static void openSettings(MainActivityImpl main) {
        NotificationsJobsTest.drawerEntry(main, MenuAction.SETTINGS).performClick();
        JobTestSupport.idle();
        // Every queued started intent is drained, so a later getNextStartedActivity in opens sees
        // only the screen the click started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            JobTestSupport.idle();
        }
    }

    /** Clicks a view (clicks are debounced until the main looper runs) and answers the screen it started. */
    private static Intent opens(MainActivityImpl main, int id) {
        main.findViewById(id).performClick();
        JobTestSupport.idle();
        // null when the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theSoundsSwitchIsStoredAndTheLinksOpenTheirScreens() {
        JobTestSupport.logIn("anna", "anna-pass");
        String anna = NotificationsJobsTest.token("anna");
        MainActivityImpl main = Robolectric.buildActivity(MainActivityImpl.class,
                MainActivityImpl.createIntent(JobTestSupport.app(), true)).setup().get();
        openSettings(main);
        CompoundButton sounds = main.findViewById(R.id.sound_switch);
        // showing the stored "on" sends it back once (the switch's listener): wait for that answer first
        ProfileViewModel model = (ProfileViewModel) ((SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_frame_layout)).viewModel;
        // Once the profile is loaded, the switch shows the stored value and its echo has been
        // sent.
        JobTestSupport.await(() -> model.profile.getValue() != null);
        assertTrue(sounds.isChecked());

        sounds.setChecked(false);
        // Polls the server until the switch's new state arrives there.
        JobTestSupport.await(() -> "off".equals(stored(anna, "sounds")));
        assertEquals("off", stored(anna, "sounds"));

        assertEquals(IntroActivityImpl.class.getName(), opens(main, R.id.tour_button).getComponent().getClassName());
        // Comparing toUri(0) strings makes the action, component and extras all have to match.
        assertEquals(WebReadingActivity.createIntent(main, 2131886485, 2131886484).toUri(0), opens(main, R.id.about_button).toUri(0));
        assertEquals(WebReadingActivity.createIntent(main, 2131886482, 2131886656).toUri(0), opens(main, R.id.terms_button).toUri(0));
    }

    /** The switches of the rows, by their titles, laid out on a tall screen. */
    private static Map<String, CompoundButton> rows(NotificationSettingsActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // A 100000-pixel-high exact layout binds every row as a child, so none is missed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        // Runs the tasks that binding posted, so the switches show their bound state.
        JobTestSupport.idle();
        Map<String, CompoundButton> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            CompoundButton row = list.getChildAt(i).findViewById(R.id.settings_switch);
            // Rows are keyed by the switch's text, and rows without a switch are skipped.
            // LinkedHashMap keeps list order, and a repeated title keeps only the last row.
            if (row != null) rows.put(row.getText().toString(), row);
        }
        return rows;
    }

    @Test
    public void eachPushRowShowsItsStoredStateAndAToggleIsStored() {
        JobTestSupport.logIn("bo", "bo-pass");
        String bo = NotificationsJobsTest.token("bo");
        MainActivityImpl main = Robolectric.buildActivity(MainActivityImpl.class,
                MainActivityImpl.createIntent(JobTestSupport.app(), true)).setup().get();
        // set-push names no device: it takes the one the main screen registers
        JobTestSupport.await(() -> {
            // The call is repeated inside the await until the server holds likes as false, which
            // happens once the device is registered.
            NotificationsJobsTest.call(bo, "POST", "settings/set-push", NotificationsJobsTest.json("{\"name\":\"likes\",\"state\":false}"));
            return "false".equals(stored(bo, "likes"));
        });

        openSettings(main);
        Intent opened = opens(main, R.id.lastnotifications_button);
        assertEquals(NotificationSettingsActivity.class.getName(), opened.getComponent().getClassName());
        NotificationSettingsActivity screen = Robolectric.buildActivity(NotificationSettingsActivity.class, opened).setup().get();
        // The titles of the likes and comments rows, read from string resources.
        String likes = screen.getString(2131886641), comments = screen.getString(2131886638);
        // a row bound with its stored state sends it back once (the switch's listener): wait for the comments row's answer
        List<String> answered = new ArrayList<>();
        ((ProfileViewModel) screen.viewModel).settings.observeForever(toggle -> answered.add(toggle.getName()));
        JobTestSupport.await(() -> rows(screen).get(comments).isChecked());
        JobTestSupport.await(() -> answered.contains("comments"));

        // Nine rows carry a switch.
        assertEquals(9, rows(screen).size());
        assertFalse(rows(screen).get(likes).isChecked());
        assertTrue(rows(screen).get(comments).isChecked());
        rows(screen).get(comments).setChecked(false);
        JobTestSupport.await(() -> "false".equals(stored(bo, "comments")));
        assertEquals("false", stored(bo, "comments"));
        // Turning comments off leaves the likes setting as it was.
        assertEquals("false", stored(bo, "likes"));
    }
}
