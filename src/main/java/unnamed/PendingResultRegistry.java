/*
 * Tracks outstanding pending results and tasks, each with a Boolean flag, in synchronized
 * weak-keyed maps, so an entry disappears once its key is no longer strongly referenced. cancelAll
 * fails every entry with the connection-lost status; cancelIncomplete fails only entries flagged
 * true, using GoogleApiManager.CANCELED_STATUS. Results are failed through zab and tasks through
 * trySetException with a StatusException.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class PendingResultRegistry {
    final Map<BasePendingResult<?>, Boolean> pendingResults;
    private final Map<TaskCompletionSource<?>, Boolean> pendingTasks;

    public PendingResultRegistry() {
        this.pendingResults = Collections.synchronizedMap(new WeakHashMap<>());
        this.pendingTasks = Collections.synchronizedMap(new WeakHashMap<>());
    }

    final boolean hasPendingResults() {
        return !pendingResults.isEmpty() || !pendingTasks.isEmpty();
    }

    public final void cancelIncomplete() {
        cancelPending(false, GoogleApiManager.CANCELED_STATUS);
    }

    public final void cancelAll() {
        cancelPending(true, ConnectionStatuses.CONNECTION_LOST_STATUS);
    }

    private final void cancelPending(boolean all, Status status) {
        Map<BasePendingResult<?>, Boolean> pendingResults;
        // The maps are copied under their own locks and failed from the copies, so callbacks that
        // remove entries during cancellation do not change the maps while they are being iterated.
        synchronized (this.pendingResults) {
            pendingResults = new HashMap<>(this.pendingResults);
        }
        Map<TaskCompletionSource<?>, Boolean> pendingTasks;
        synchronized (this.pendingTasks) {
            pendingTasks = new HashMap<>(this.pendingTasks);
        }

        for (Map.Entry<BasePendingResult<?>, Boolean> result : pendingResults.entrySet()) {
            if (!all && !result.getValue()) {
                continue;
            }

            result.getKey().zab(status);
        }

        for (Map.Entry<TaskCompletionSource<?>, Boolean> task : pendingTasks.entrySet()) {
            if (!all && !task.getValue()) {
                continue;
            }

            task.getKey().trySetException(new StatusException(status));
        }
    }
}
