package dk.torvador.app.services;

import static dk.torvador.app.JobTestSupport.app;
import static dk.torvador.app.JobTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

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
import dk.torvador.app.receiver.NotificationBroadcastForwarderReceiver;

/** J63-J67: a push reaches the messaging service, is forwarded, and ends as a system notification. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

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
        ShareFirebaseMessagingService service = Robolectric.setupService(ShareFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("data", json).build());
        idle();
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aKnownPushBecomesASystemNotification() {
        push(MISSION_ENDED);
        assertEquals(1, notifications().size());
        assertEquals(app().getString(R.string.push_mission_ended, "Spot the spill"),
                notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
