/*
 * Receiver that turns a notification payload into launched screens: createIntent packs a payload
 * into an explicit intent aimed at this receiver, and onReceive passes that intent with the app's
 * shared Gson session to PushNotificationHelper.buildNotification, then starts the activities held
 * by the returned builder.
 */
package dk.torvador.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.BaseApplication;
import unnamed.PushNotificationHelper;

public class NotificationBroadcastActionReceiver extends BroadcastReceiver {

    public static Intent createIntent(Context context, String payload) {
        Intent intent = new Intent(context, NotificationBroadcastActionReceiver.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the broadcast reach the app even while it is in the stopped state, which Android
        // broadcasts exclude by default.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setPackage("dk.torvador.shareatisstri");
        PushNotificationHelper.putPayload(intent, payload);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new StringBuilder()
                .append("onReceive() called with: context = [")
                .append(context)
                .append("], intent = [")
                .append(intent)
                .append("]");
        // The application context is cast to BaseApplication to reach its Gson session; any other
        // Application class would throw ClassCastException here.
        BaseApplication application = (BaseApplication) context.getApplicationContext();
        PushNotificationHelper.NotificationPayload result = PushNotificationHelper.buildNotification(context, application.session, intent, true);
        // With no payload result or no builder, nothing is launched for this broadcast.
        if (result == null || result.builder == null) {
            return;
        }
        result.builder.startActivities();

    }

}
