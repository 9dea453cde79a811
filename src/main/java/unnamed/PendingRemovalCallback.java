/*
 * Result callback that removes its BasePendingResult from the registry's map once the result
 * arrives, so later cancellations no longer reach it.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

final class PendingRemovalCallback implements PendingResult.ResultCallback {
    private final PendingResultRegistry registry;
    private final BasePendingResult result;

    PendingRemovalCallback(PendingResultRegistry registry, BasePendingResult result) {
        this.registry = registry;
        this.result = result;
    }

    @Override
    public final void onResult() {
        registry.pendingResults.remove(this.result);
    }
}
