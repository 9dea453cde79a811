package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Play services pending-result status listener in the shape this copy calls.
 */
public interface StatusListener {

    void onStatus(Status status);
}
