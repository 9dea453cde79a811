/*
 * Wraps an ApiMethodInfo as a queued call with id 2. execute runs the method on the client held by
 * ClientInfo, and a RuntimeException there ends, like an explicit failure, as a failed result set
 * on the method. attach records the method in the registry and installs a callback that removes it
 * once its result arrives.
 */
package unnamed;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

public final class ApiMethodCall<A extends ApiMethod.ApiMethodInfo<? extends Result, Api.ApiClient>> extends ApiCall {
    private final A method;

    public ApiMethodCall(A method) {
        super(2);
        this.method = method;
    }

    @Override
    public final void execute(GoogleApiManager.ClientInfo<?> callback) throws DeadObjectException {
        try {
            this.method.doExecute(callback.client);
        } catch (RuntimeException e) {
            onException(e);
        }
    }

    @Override
    public final void onFailure(Status status) {
        this.method.setFailedResult(status);
    }

    @Override
    public final void onException(RuntimeException e) {
        String simpleName = e.getClass().getSimpleName();
        String message = e.getLocalizedMessage();
        // Builds 'SimpleName: message'; for example, an IllegalStateException with message x gives
        // status 10 with 'IllegalStateException: x'. A null message is rendered as 'null'.
        Status status = new Status(10, (new StringBuilder(2 + String.valueOf(simpleName).length() + String.valueOf(message).length())).append(simpleName).append(": ").append(message).toString());
        this.method.setFailedResult(status);
    }

    @Override
    public final void attach(PendingResultRegistry registry, boolean completed) {
        A method = this.method;
        // PendingResultRegistry.cancelIncomplete cancels only entries whose flag is true.
        registry.pendingResults.put(method, completed);
        method.setResultCallback(new PendingRemovalCallback(registry, method));
    }
}
