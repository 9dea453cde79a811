package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Play services status callback base that a pending result completes with its
 * final status.
 */
public abstract class StatusHandler {

    protected StatusHandler(byte unused) {
    }

    public abstract void onComplete(Status status);
}
