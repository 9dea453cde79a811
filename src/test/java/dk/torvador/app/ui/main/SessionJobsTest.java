/*
 * Robolectric tests drive the push-token service, the main screen, logging out, exiting, the tour
 * and HostActivity against an HTTP server, and check both the UI and the server's records. Each
 * test starts from a fresh application, logs a user in through JobTestSupport, builds activities
 * with Robolectric and then waits with await or awaitWithClock for the asynchronous work to land.
 * Server state is read through RestServer.device, keyed by the device's ANDROID_ID. It is changed
 * behind the app's back by raw HTTP calls through post, which act as a second client. Started
 * activities come from Robolectric's shadows, and lastStarted drains them so that later checks see
 * only new starts.
 */
package dk.torvador.app.ui.main;

import static dk.torvador.app.JobTestSupport.app;
import static dk.torvador.app.JobTestSupport.await;
import static dk.torvador.app.JobTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChatClient;
import com.twilio.chat.Message;
import com.twilio.chat.StatusListener;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.app.services.ShareFirebaseMessagingService;
import dk.torvador.app.ui.intro.IntroActivityImpl;
import dk.torvador.app.ui.login.LoginActivityImpl;
import dk.torvador.app.ui.notification.NotificationsFragment;
import dk.torvador.app.ui.profile.ProfileActivityImpl;
import dk.torvador.app.ui.scoreboard.AchievementsFragment;
import dk.torvador.app.ui.scoreboard.ScoreboardHostFragment;
import dk.torvador.server.RestServer;
import io.realm.Realm;
import unnamed.ChannelDto;
import unnamed.ChatManager;
import unnamed.MainViewModel;
import unnamed.MenuAction;
import unnamed.User2;

/** Push token, main shell, log out, forced logout, exit, tour, HostActivity. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    /**
     * The server is started once for the whole class and stopped after the last test, so every
     * test in the class shares it.
     */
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
        // Forgets the application of the previous test, so a login, preferences or a stored user
        // from an earlier test can't leak into this one.
        JobTestSupport.forgetEarlierApplication();
    }

    /** Another client's call on the server stand-in's HTTP API; answers its JSON. */
    public static JsonObject post(String path, String token, String json) throws IOException {
        // The path is appended to the api.baseUrl property exactly as given, for example "logout"
        // or "issue/create".
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.baseUrl") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The header is always sent: a login call passes a null token, and string concatenation
        // then makes it "Bearer null".
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // A status of 400 or above reads the error stream instead, so a refused call still returns
        // its JSON body. The logout test relies on this to read the "message" of a call made with
        // an ended session.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            // The body is decoded as UTF-8 and must be a JSON object; an array or an empty body
            // makes the parse throw.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Bo's chat client opens a room with Anna and writes in it: Anna has unread chat. */
    private static void boWritesToAnnaInANewChatRoom() throws Exception {
        // A one-element array lets the inner callbacks set a flag that the waiting code can read,
        // because inner classes can only capture effectively final locals.
        boolean[] sent = new boolean[1];
        // The channel attributes carry the app's GROUP channel type as its enum ordinal.
        JSONObject group = new JSONObject().put("type", ChannelDto.ChannelType.GROUP.ordinal());
        // One empty listener serves both the join and the member add; their outcomes are not
        // waited for.
        StatusListener done = new StatusListener() {
            @Override
            public void onSuccess() {
            }
        };
        // Creates a chat client with the token string "chat:2" and default properties. Everything
        // below runs only inside this success callback.
        ChatClient.create(app(), "chat:2", new ChatClient.Properties.Builder().createProperties(), new CallbackListener<ChatClient>() {
            @Override
            public void onSuccess(ChatClient client) {
                // The callbacks are nested, so joining, adding the member and sending the message
                // start only after the private channel "Gate 3" exists.
                client.getChannels().channelBuilder().withFriendlyName("Gate 3").withType(Channel.ChannelType.PRIVATE).withAttributes(group)
                        .build(new CallbackListener<Channel>() {
                            @Override
                            public void onSuccess(Channel room) {
                                room.join(done);
                                // Identity "1" matches user id 1, which the shell test later
                                // checks as the logged-in user's device owner.
                                room.getMembers().addByIdentity("1", done);
                                room.getMessages().sendMessage(Message.options().withBody("Seen it?"), new CallbackListener<Message>() {
                                    @Override
                                    public void onSuccess(Message message) {
                                        // Only the message's success sets the flag; the join and
                                        // the member add may still be pending.
                                        sent[0] = true;
                                    }
                                });
                            }
                        });
            }
        });
        // Blocks until the message callback has fired.
        await(() -> sent[0]);
    }

    private static String udid() {
        // This id is the device key under which the app registers with the server and under which
        // RestServer.device looks it up.
        return Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static ActivityController<MainActivityImpl> startMain(boolean firstLaunch) {
        // setup() runs create, start, resume and makes the activity visible, so the screen's start
        // calls have already been issued when it returns.
        return Robolectric.buildActivity(MainActivityImpl.class, MainActivityImpl.createIntent(app(), firstLaunch)).setup();
    }

    private static TextView drawerRow(MainActivityImpl main, MenuAction action) {
        // Drawer rows are tagged with the action's resource id as a Long. findViewWithTag compares
        // with equals, so an Integer tag would not match.
        return main.navigator.getDrawer().findViewWithTag((long) action.resId);
    }

    /** The activity started last (by any screen); forgets the earlier ones. */
    private static Intent lastStarted(android.app.Activity activity) {
        // Robolectric hands back the most recent start first. The loop then pops the rest, so a
        // later call sees only starts made after this one. The method answers null when nothing
        // was started.
        Intent last = shadowOf(activity).getNextStartedActivity();
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        return last;
    }

    @Test
    public void aPushTokenIsRegisteredAndRememberedOnlyWhenTheServerTakesIt() throws Exception {
        JobTestSupport.logIn("anna", "anna-pass");
        ShareFirebaseMessagingService service = Robolectric.setupService(ShareFirebaseMessagingService.class);

        // The token is stored in preferences only after the server accepts it, hence the wait for
        // the key.
        service.onNewToken("push-1");
        await(() -> app().preferences.contains("last_firebase_token"));
        assertEquals("push-1", app().preferences.getString("last_firebase_token"));
        // The server's device row for this device records the token and the os.
        JsonObject device = RestServer.device(udid());
        assertEquals("push-1", device.get("token").getAsString());
        assertEquals("android", device.get("os").getAsString());

        // The server no longer knows the session: the new token is refused and not remembered.
        post("logout", app().getToken(), "{}");
        // The server has already ended the session, so this registration is refused, and the
        // refusal logs the app out.
        service.onNewToken("push-2");
        JobTestSupport.awaitWithClock(() -> !app().isLoggedIn());
        // The preference still holds push-1, which shows that the refused push-2 was never stored.
        assertEquals("push-1", app().preferences.getString("last_firebase_token"));
    }

    @Test
    public void theMainShellShowsTheUserAndBadgesAndMakesItsStartCalls() throws Exception {
        // Bo mentions Anna in a post: Anna has one unviewed notification.
        String bo = post("login", null, "{\"username\":\"bo\",\"password\":\"bo-pass\"}").getAsJsonObject("data").get("token").getAsString();
        post("issue/create", bo, "{\"text\":\"Spill at gate 3, [id:1]\"}");
        boWritesToAnnaInANewChatRoom();
        JobTestSupport.logIn("anna", "anna-pass");
        post("issue/create", app().getToken(), "{\"text\":\"Oil on the floor\"}"); // 10 points the app hasn't seen

        MainActivityImpl main = startMain(true).get();
        // The badge is appended to the row title. With one unviewed notification the text is the
        // title, three spaces, then " 1 ". The next assertions check that exact form.
        await(() -> drawerRow(main, MenuAction.NOTIFICATIONS).getText().toString().endsWith(" 1 "));

        assertEquals("Anna Berg", ((TextView) main.findViewById(R.id.drawer_name_text_view)).getText().toString());
        assertEquals(main.getString(R.string.title_notifications) + "   1 ", drawerRow(main, MenuAction.NOTIFICATIONS).getText().toString());
        // The chat row counts as badged when its text is longer than the plain chats title; the
        // count itself is not checked.
        BooleanSupplier chatBadge = () -> drawerRow(main, MenuAction.CHAT).getText().length() > main.getString(R.string.title_chats).length();
        await(chatBadge);
        assertTrue(chatBadge.getAsBoolean());
        // A non-admin gets no Missions row, so getItem answers null.
        assertNull("Missions is for admins", main.navigator.getItem(MenuAction.MISSIONS.resId));
        // The device is bound to user id 1 once the shell's start calls have run.
        assertEquals(1, RestServer.device(udid()).get("user_id").getAsLong());
        // user/start-app gives the day's point for opening the app (no other test here starts main as a first launch).
        assertTrue(post("activities", app().getToken(), "{}").getAsJsonArray("data").toString().contains("Opened the app today"));
        // The drawer button refreshes the profile: 10 points for the post and 1 for opening the app.
        main.findViewById(R.id.backward_action_text_view).performClick();
        TextView points = main.findViewById(R.id.forward_action_text_view);
        await(() -> points.getText().toString().equals("11"));
        assertEquals("11", points.getText().toString());

        // Choosing a drawer row replaces the fragment in the main container.
        drawerRow(main, MenuAction.NOTIFICATIONS).performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_frame_layout) instanceof NotificationsFragment);
        // Tapping the avatar starts the profile screen.
        main.findViewById(R.id.drawer_avatar_image_view).performClick();
        idle();
        assertEquals(ProfileActivityImpl.class.getName(), lastStarted(main).getComponent().getClassName());
    }

    @Test
    public void anAdminGetsTheMissionsItem() {
        JobTestSupport.logIn("carla", "carla-pass");
        MainActivityImpl main = startMain(false).get();
        // The Missions item appears only after asynchronous loading, hence the wait before the
        // check.
        await(() -> main.navigator.getItem(MenuAction.MISSIONS.resId) != null);
        assertNotNull(main.navigator.getItem(MenuAction.MISSIONS.resId));
    }

    @Test
    public void loggingOutAsksThenEndsTheSessionOnTheServerAndOpensLogin() throws Exception {
        JobTestSupport.logIn("anna", "anna-pass");
        MainActivityImpl main = startMain(false).get();
        String token = app().getToken();
        // Waits until the device row exists, so that its logged_out flag can be read later.
        await(() -> RestServer.device(udid()) != null);

        drawerRow(main, MenuAction.CLOSE).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the screen's finish and the server's logged_out mark must be seen before the checks
        // run.
        JobTestSupport.awaitWithClock(() -> main.isFinishing() && RestServer.device(udid()).get("logged_out").getAsBoolean());

        assertFalse(app().isLoggedIn());
        // Logging out clears every locally stored User2.
        assertEquals(0, Realm.getDefaultInstance().where(User2.class).count());
        assertEquals(LoginActivityImpl.class.getName(), lastStarted(main).getComponent().getClassName());
        // After logging out, the old token is refused with "Unauthenticated".
        assertEquals("Unauthenticated", post("user/start-app", token, "{}").get("message").getAsString());
    }

    @Test
    public void aCallAnswered401EndsTheSession() throws Exception {
        JobTestSupport.logIn("anna", "anna-pass");
        ActivityController<MainActivityImpl> main = startMain(false);
        await(() -> RestServer.device(udid()) != null);
        // Ends the session on the server without the app knowing.
        post("logout", app().getToken(), "{}");

        // Stopping and restarting the screen makes it call the server again, and that call is
        // answered 401.
        main.pause().stop().start();
        JobTestSupport.awaitWithClock(() -> !app().isLoggedIn());

        // Login is started from the application context. That is why it carries NEW_TASK together
        // with CLEAR_TASK, which also drops the main screen.
        Intent login = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivityImpl.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals(app().getString(R.string.error_session_invalidate), ShadowToast.getTextOfLatestToast());
        assertEquals(0, Realm.getDefaultInstance().where(User2.class).count());
    }

    @Test
    public void backAsksBeforeClosingTheApp() throws Exception {
        JobTestSupport.logIn("anna", "anna-pass");
        ActivityController<MainActivityImpl> controller = startMain(false);
        MainActivityImpl main = controller.get();

        // The first back press only shows the confirmation dialog; the screen stays open.
        main.onBackPressed();
        idle();
        assertFalse(main.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());

        // The closed screen's model no longer listens to the chat manager, which outlives it.
        controller.pause().stop().destroy();
        // Reads ChatManager's private syncListeners by reflection; renaming that field makes this
        // throw NoSuchFieldException.
        java.lang.reflect.Field listeners = ChatManager.class.getDeclaredField("syncListeners");
        listeners.setAccessible(true);
        // No remaining listener of the app's syncManager may be a MainViewModel.
        for (Object listener : (java.util.List<?>) listeners.get(app().syncManager)) {
            assertFalse(listener instanceof MainViewModel);
        }
    }

    @Test
    public void theTourShowsOnTheFirstStartAndFromSettings() {
        JobTestSupport.logIn("anna", "anna-pass");
        MainActivityImpl first = startMain(false).get();
        // The first main screen after logging in starts the intro tour.
        assertEquals(IntroActivityImpl.class.getName(), lastStarted(first).getComponent().getClassName());

        MainActivityImpl second = startMain(false).get();
        // A second main screen starts nothing, so lastStarted answers null.
        assertNull(lastStarted(second));
        drawerRow(second, MenuAction.SETTINGS).performClick();
        idle();
        // The tour button on the settings page starts the intro again.
        second.findViewById(R.id.tour_button).performClick();
        idle();
        assertEquals(IntroActivityImpl.class.getName(), lastStarted(second).getComponent().getClassName());
    }

    @Test
    public void thePointsCounterOpensTheScoreboardInHostActivity() {
        JobTestSupport.logIn("anna", "anna-pass");
        MainActivityImpl main = startMain(false).get();
        // Drains the starts made during setup, so the next read sees only the scoreboard start.
        lastStarted(main);

        main.findViewById(R.id.forward_action_text_view).performClick();
        idle();
        Intent host = lastStarted(main);
        assertEquals(HostActivity.class.getName(), host.getComponent().getClassName());

        // Builds HostActivity from the captured intent, replaying the start that the points
        // counter made.
        HostActivity activity = Robolectric.buildActivity(HostActivity.class, host).setup().get();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_frame_layout) instanceof ScoreboardHostFragment);

        // An achievement push opens it on the achievements tab.
        Bundle args = ScoreboardHostFragment.createArgs(ScoreboardHostFragment.TabType.ACHIEVEMENTS);
        // Starts HostActivity for SCOREBOARD with args that select the achievements tab.
        HostActivity pushed = Robolectric.buildActivity(HostActivity.class, HostActivity.createIntent(app(), MenuAction.SCOREBOARD, args)).setup().get();
        idle();
        Fragment scoreboard = pushed.getSupportFragmentManager().findFragmentById(R.id.container_frame_layout);
        // The pager shows the current tab as the one whose menu is visible, so exactly that tab
        // must be the AchievementsFragment.
        assertTrue(scoreboard.getChildFragmentManager().getFragments().stream()
                .anyMatch(tab -> tab.isMenuVisible() && tab instanceof AchievementsFragment));
    }
}
