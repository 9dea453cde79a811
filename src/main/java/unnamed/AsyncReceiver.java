/*
 * Declares a receiver contract that can start asynchronous broadcast handling.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public interface AsyncReceiver {
    /**
     * Returns the pending result that lets broadcast work finish after onReceive returns.
     */
    BroadcastReceiver.PendingResult beginAsync();

    void onReceive(Context context, Intent intent);
}
