package unnamed;

import android.os.DeadObjectException;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Stand-in for the Play services API method base (BaseImplementation.ApiMethodImpl): a pending
 * result that runs its call against a client and fails with a status when it can't.
 */
public final class ApiMethod {

    private ApiMethod() {
    }

    public abstract static class ApiMethodInfo<R extends com.google.android.gms.common.api.Result, A extends Api.ApiClient>
            extends BasePendingResult<R> implements StatusListener {

        /** Whether the result callbacks are to run on the main thread. */
        public boolean callbacksOnMainThread;
        private final Api<?> api;

        protected ApiMethodInfo() {
            this(null, null);
        }

        protected ApiMethodInfo(Api<?> api, GoogleClient client) {
            super(client != null && client.getLooper() != null ? client.getLooper() : Looper.getMainLooper());
            this.api = api;
        }

        /** Runs the call against the client; a failed remote call fails the result. */
        protected void doExecute(A client) throws DeadObjectException {
            try {
                executeRequest(client);
            } catch (DeadObjectException e) {
                setFailedResult(new Status(8, e.getLocalizedMessage()));
                throw e;
            } catch (RemoteException e) {
                setFailedResult(new Status(8, e.getLocalizedMessage()));
            }
        }

        protected abstract void executeRequest(A client) throws RemoteException;

        /** Completes the result with the status the service answered. */
        @Override
        public void onStatus(Status status) {
            setResult(createFailedResult(status));
        }

        /**
         * A success status is accepted here, unlike Play services' ApiMethodImpl.setFailedResult,
         * which rejects one with an IllegalArgumentException.
         */
        public final void setFailedResult(Status status) {
            setResult(createFailedResult(status));
        }

        /** Calls the callback once the result is set. */
        public final void setResultCallback(PendingResult.ResultCallback callback) {
            addStatusListener(status -> callback.onResult());
        }
    }
}
