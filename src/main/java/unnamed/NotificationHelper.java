/*
 * Turns an incoming push intent into a system notification. buildNotification reads the intent
 * together with the application's session object, and nothing is shown unless the resulting
 * payload is alertable or high priority. The method then registers both channels, wraps a
 * broadcast to NotificationBroadcastActionReceiver in a PendingIntent, and posts the notification
 * with sound and vibration. Any exception thrown along the way is caught inside the method.
 */
package unnamed;

import com.google.gson.Gson;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import dk.torvador.app.R;

import dk.torvador.app.receiver.NotificationBroadcastActionReceiver;

import java.util.Random;

public final class NotificationHelper {
    public static void showNotification(Context context, Intent intent) {
        try {
            BaseApplication app = (BaseApplication) context.getApplicationContext();
            Gson pref = app.session;

            final PushNotificationHelper.NotificationPayload payload = PushNotificationHelper.buildNotification(context, pref, intent, false);
            // A high-priority payload is still shown when alertable is false; a null payload, or
            // one with both flags false, is dropped.
            if (payload == null || (!payload.alertable && !payload.highPriority)) {
                return;
            }

            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            final String CHANNEL_ID = "background_channel";
            // Channels exist only from Android 8.0, and creating one that already exists keeps its
            // user settings, so this call only ensures that both ids are registered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
                final NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Background notifications", NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableVibration(true);
                notificationManager.createNotificationChannel(channel);
                final NotificationChannel urgentChannel = new NotificationChannel("urgent_channel", "Urgent notifications", NotificationManager.IMPORTANCE_HIGH);
                urgentChannel.enableVibration(true);
                notificationManager.createNotificationChannel(urgentChannel);
            }

            final Intent actionReceiverIntent = NotificationBroadcastActionReceiver.createIntent(context, PushNotificationHelper.getPayload(intent));

            Integer notificationId;
            // Without a payload id the notification gets a random id from 0 to Integer.MAX_VALUE -
            // 1. With an id it uses the id's hashCode, so a later payload with an equal id
            // replaces the notification already shown.
            if (payload.id == null) {
                Random random = new Random(System.nanoTime());
                int integer = random.nextInt(Integer.MAX_VALUE); // [0, Integer.MAX_VALUE)
                notificationId = integer;
            } else
                notificationId = payload.id.hashCode();

            // The notification id doubles as the request code, so each id gets its own
            // PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, actionReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Priority applies before Android 8.0; from then on, the importance of the chosen
            // channel takes its place.
            int priority = payload.highPriority ? Notification.PRIORITY_MAX : Notification.PRIORITY_DEFAULT;
            String channelId = payload.highPriority ? "urgent_channel" : CHANNEL_ID;

            final NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.stat_ic_notification)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(payload.text)
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(payload.text));

            nBuilder.setPriority(priority);
            nBuilder.setContentIntent(pendingIntent);

            int defaults = Notification.DEFAULT_SOUND;
            defaults |= Notification.DEFAULT_VIBRATE;
            nBuilder.setDefaults(defaults);

            if (notificationManager != null) {
                notificationManager.notify(notificationId, nBuilder.build());
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }
}
