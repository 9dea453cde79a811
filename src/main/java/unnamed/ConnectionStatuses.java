/*
 * Shared status constants; CONNECTION_LOST_STATUS is what PendingResultRegistry.cancelAll fails
 * every pending result and task with.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ConnectionStatuses {
    public static final Status CONNECTION_LOST_STATUS = new Status(8, "The connection to Google Play services was lost");
    private static final BasePendingResult<?>[] NO_PENDING_RESULTS = new BasePendingResult[0];
}
