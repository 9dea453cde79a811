/*
 * Broadcast receiver that passes the intent to NotificationHelper.showNotification, but only when
 * the broadcast's result code is Activity.RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NotificationHelper$1 extends BroadcastReceiver {
    public NotificationHelper$1() {}

    @Override
    public final void onReceive(Context context, Intent intent) {

        int resultCode = getResultCode();
        if (resultCode == Activity.RESULT_OK) {
            NotificationHelper.showNotification(context, intent);
        }
    }
}
