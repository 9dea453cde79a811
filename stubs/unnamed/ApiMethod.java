package unnamed;

import android.os.DeadObjectException;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Stand-in for the Play services API method base (BaseImplementation.ApiMethodImpl): a pending
 * result that runs its call against a client and fails with a status when it can't.
 */
public final class ApiMethod {

    private ApiMethod() {
    }

    public abstract static class ApiMethodInfo<R extends Result, A extends Api.ApiClient> extends BasePendingResult<R> {

        /** Whether the result callbacks are to run on the main thread. */
        public boolean callbacksOnMainThread;

        protected ApiMethodInfo() {
            super(Looper.getMainLooper());
        }

        protected abstract void doExecute(A client) throws DeadObjectException;

        public final void setFailedResult(Status status) {
            setResult(createFailedResult(status));
        }

        /** Calls the callback once the result is set. */
        public final void setResultCallback(PendingResult.ResultCallback callback) {
            addStatusListener(status -> callback.onResult());
        }
    }
}
