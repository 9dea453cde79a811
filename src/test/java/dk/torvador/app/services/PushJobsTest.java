/*
 * Drives ShareFirebaseMessagingService directly with RemoteMessage objects and checks what ends up
 * in the NotificationManager's shadow. push builds a service, hands it a message whose "data"
 * entry holds the JSON, and idles the looper so the forwarded work and the posting of the
 * notification finish before any assertion. A known kind becomes one notification, and an open
 * chat room for the message's channel swallows it. Unknown kinds, bad JSON and notification-only
 * messages produce neither a broadcast nor a notification, and a tap travels through
 * NotificationBroadcastActionReceiver.
 */
package dk.torvador.app.services;

import static dk.torvador.app.JobTestSupport.app;
import static dk.torvador.app.JobTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.app.receiver.NotificationBroadcastActionReceiver;
import dk.torvador.app.ui.chat.ChatRoomActivity;
import dk.torvador.app.ui.common.AbstractNavigationToolbarActivity;
import dk.torvador.app.ui.main.HostActivity;
import dk.torvador.app.ui.main.MainActivityImpl;
import unnamed.MenuAction;

/** A push reaches the messaging service, is forwarded, and ends as a system notification. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * A payload with a key, an objects array whose first entry's name fills the notification text,
     * and an empty subject.
     */
    private static final String MISSION_ENDED = "{\"key\":\"mission_ended\",\"objects\":[{\"id\":1,\"name\":\"Spot the spill\"}],\"subject\":[]}";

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
        JobTestSupport.forgetEarlierApplication();
    }

    private static void push(String json) {
        // A fresh service for every push, so no service state carries from one push to the next.
        ShareFirebaseMessagingService service = Robolectric.setupService(ShareFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("data", json).build());
        // Without idling, the notification may not yet be posted when the caller counts
        // notifications.
        idle();
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aKnownPushBecomesASystemNotification() {
        push(MISSION_ENDED);
        assertEquals(1, notifications().size());
        // The expected text is the push_mission_ended resource formatted with the object's name,
        // "Spot the spill".
        assertEquals(app().getString(R.string.push_mission_ended, "Spot the spill"),
                notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aChatRoomInFrontConsumesAMessagePush() {
        String message = "{\"key\":\"new_message\",\"objects\":[{\"body\":\"Hi\",\"user\":{\"name\":\"Bo Lund\"},\"chanel_sid\":\"CH1\"}],\"subject\":[]}";
        push(message);
        // With no room open, a message push is shown with the sender's name and the body.
        assertEquals(app().getString(R.string.push_new_message, "Bo Lund", "Hi"),
                notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

        // Logging in and opening the room for "CH1", the payload's chanel_sid, makes the same push
        // produce no notification.
        JobTestSupport.logIn("anna", "anna-pass");
        Robolectric.buildActivity(ChatRoomActivity.class, ChatRoomActivity.createIntent(app(), "CH1")).setup();
        push(message);
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void unknownKindsNotificationOnlyMessagesAndBadJsonAreDropped() {
        push("{\"key\":\"no_such_kind\",\"objects\":[]}");
        push("{not json");
        ShareFirebaseMessagingService service = Robolectric.setupService(ShareFirebaseMessagingService.class);
        Bundle notificationOnly = new Bundle();
        // A bundle with notification fields and no "data" entry, the case the test expects to be
        // dropped.
        notificationOnly.putString("gcm.n.e", "1");
        notificationOnly.putString("gcm.notification.body", "Hello");
        service.onMessageReceived(new RemoteMessage(notificationOnly));
        idle();

        // No broadcast at all shows that none of the three messages was forwarded.
        assertTrue(shadowOf(app()).getBroadcastIntents().isEmpty());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void tappingTheNotificationOpensItsTargetAboveMain() {
        push(MISSION_ENDED);
        // The saved intent behind the notification's PendingIntent is handed straight to the
        // receiver, as a tap would deliver it.
        Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        new NotificationBroadcastActionReceiver().onReceive(app(), tap);

        Intent target = shadowOf(app()).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), target.getComponent().getClassName());
        // For a mission_ended push, the host screen opens on the ITEMS menu entry.
        assertEquals(MenuAction.ITEMS, AbstractNavigationToolbarActivity.getNavigationDescriptor(target));
        // The task's root, below the target.
        assertEquals(MainActivityImpl.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewTokenIsNotSentWhenLoggedOut() {
        Robolectric.setupService(ShareFirebaseMessagingService.class).onNewToken("push-1");
        // Waits for the key so that a late background save would be seen, then asserts that it
        // never came.
        JobTestSupport.await(() -> app().preferences.contains("last_firebase_token"));
        assertFalse(app().preferences.contains("last_firebase_token"));
    }
}
