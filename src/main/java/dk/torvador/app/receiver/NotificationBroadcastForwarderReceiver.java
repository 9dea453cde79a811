/*
 * Relays a notification broadcast to the app's handler action: createIntent wraps a payload in an
 * explicit intent for this receiver, and onReceive copies that intent's extras into a new intent
 * with the NOTIFICATION_BROADCAST_HANDLER action, limited to this app's package, and sends it as
 * an ordered broadcast.
 */
package dk.torvador.app.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.NotificationHelper$1;
import unnamed.PushNotificationHelper;

public class NotificationBroadcastForwarderReceiver extends BroadcastReceiver {

    public static Intent createIntent(Context context, String payload) {
        Intent intent = new Intent(context, NotificationBroadcastForwarderReceiver.class);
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
        // A new intent is built rather than reusing the incoming one, so the action changes while
        // the payload extras carry over.
        Intent intent2 = new Intent("dk.torvador.shareatisstri.NOTIFICATION_BROADCAST_HANDLER");
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent2.setPackage("dk.torvador.shareatisstri");
        // Extras are copied only when present; an intent without extras is still forwarded, just
        // with no payload.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            intent2.putExtras(extras);
        }
        // An ordered broadcast runs matching receivers one at a time; NotificationHelper$1 gets
        // the final result, starting from RESULT_OK.
        context.sendOrderedBroadcast(intent2, null, new NotificationHelper$1(), null, Activity.RESULT_OK, null, null);
    }


}
