/*
 * Receives Firebase Cloud Messaging callbacks. For a message with data, it reads the JSON under
 * the "data" key, checks with the app's Gson session that its key names a known notification type,
 * and broadcasts the unchanged string through NotificationBroadcastForwarderReceiver; notification
 * title and body are only appended into builders. New registration tokens are handed to the
 * application.
 */
package dk.torvador.app.services;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dk.torvador.app.receiver.NotificationBroadcastForwarderReceiver;

import java.util.Map;

import unnamed.BaseApplication;
import com.google.gson.Gson;
import unnamed.KeyedPayload;
import unnamed.PushNotificationHelper;

public class ShareFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        RemoteMessage.Notification it = remoteMessage.getNotification();

        if (it != null) {
            new StringBuilder("notification body: ").append(it.getBody());
            new StringBuilder("notification title: ").append(it.getTitle());
        }

        // Check if message contains a data payload.
        Map<String, String> data = remoteMessage.getData();
        // Notification-only messages have an empty data map and skip forwarding.
        if (data.size() > 0) {

            try {
                BaseApplication application = (BaseApplication) getApplication();
                Gson session = application.session;
                String payload = data.get("data");
                // Parsed here only to check the type; the raw string, not the parsed object,
                // travels on in the broadcast, so downstream code parses it again.
                KeyedPayload keyedPayload = session.fromJson(payload, KeyedPayload.class);
                if (keyedPayload != null) {
                    PushNotificationHelper.NotificationType notificationType = PushNotificationHelper.NotificationType.fromLabel(keyedPayload.key);
                    if (notificationType != null) {
                        Intent intent = NotificationBroadcastForwarderReceiver.createIntent(this, payload);
                        // Sets the action on the explicit intent built by createIntent before
                        // sending.
                        intent.setAction("dk.torvador.shareatisstri.NOTIFICATION_BROADCAST");
                        sendBroadcast(intent);
                    }
                }
            } catch (Exception e) {
                // Malformed JSON or an application class other than BaseApplication ends here, and
                // nothing is broadcast.
                Log.getStackTraceString(e);
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            new StringBuilder("Message ShareNotification Body: ").append(remoteMessage.getNotification().getBody());
        }
    }


    @Override
    @SuppressLint({"HardwareIds", "CheckResult"})
    public void onNewToken(String token) {
        // The superclass runs first, then the token goes to BaseApplication for registration.
        super.onNewToken(token);
        ((BaseApplication) getApplication()).registerFirebaseToken(token);
    }
}
