/*
 * Receiver whose onReceive only assembles a text description of the delivered context and intent
 * in a StringBuilder, without reading the intent's extras or starting any screen.
 */
package dk.torvador.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.KeyUtils;

public class DefaultNotificationBroadcastHandlerReceiver extends BroadcastReceiver {
    /**
     * Extras key built by KeyUtils from the class name and a "DATA" suffix.
     */
    private static final String dataExtraKey = KeyUtils.buildKeyName("DefaultNotificationBroadcastHandlerReceiver", "DATA");

    @Override
    public void onReceive(Context context, Intent intent) {
        new StringBuilder()
                .append("onReceive() called with: context = [")
                .append(context)
                .append("], intent = [")
                .append(intent)
                .append("]");
    }


}
