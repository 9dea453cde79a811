/*
 * BasePendingResult with no client whose failed result is the given Status itself, returned
 * unchanged.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class EmptyPendingResult extends BasePendingResult {
    public EmptyPendingResult() {
        super((com.google.android.gms.common.api.GoogleApiClient) null);
    }

    @Override
    public final com.google.android.gms.common.api.Result createFailedResult(Status status) {
        return status;
    }
}
