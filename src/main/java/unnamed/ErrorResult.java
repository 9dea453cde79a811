/*
 * Pairs a ConnectionResult with an int code; the constructor rejects a null result through
 * Preconditions.checkNotNull.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

final class ErrorResult {
    final ConnectionResult error;
    final int errorCode;

    ErrorResult(ConnectionResult error, int code) {
        Preconditions.checkNotNull(error);
        this.error = error;
        this.errorCode = code;
    }
}
