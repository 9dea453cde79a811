/*
 * ApiCheckCall that reports its outcome through a TaskCompletionSource. execute runs doExecute: a
 * RemoteException fails the task with a StatusException built by statusFromRemoteException, a
 * RuntimeException is set on the task directly, and attach does nothing.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

abstract class TaskApiCall<T> extends ApiCheckCall {
    protected final TaskCompletionSource<T> completer;

    public TaskApiCall(TaskCompletionSource<T> completer) {
        this.completer = completer;
    }

    @Override
    public void onFailure(Status status) {
        completer.trySetException(new StatusException(status));
    }

    @Override
    public void onException(RuntimeException e) {
        this.completer.trySetException(e);
    }

    @Override
    public final void execute(GoogleApiManager.ClientInfo<?> callback) throws DeadObjectException {
        try {
            // DeadObjectException is caught before its RemoteException superclass: the task is
            // failed and the exception is still rethrown to the caller.
            doExecute(callback);
        } catch (DeadObjectException e) {
            onFailure(ApiCall.statusFromRemoteException(e));
            throw e;
        } catch (RuntimeException e) {
            onException(e);
        } catch (RemoteException e) {
            onFailure(ApiCall.statusFromRemoteException(e));
        }
    }

    protected abstract void doExecute(GoogleApiManager.ClientInfo<?> callback) throws RemoteException;

    @Override
    public void attach(PendingResultRegistry registry, boolean completed) {
    }
}
