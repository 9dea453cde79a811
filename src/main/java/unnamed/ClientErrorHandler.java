/*
 * LifecycleErrorHandler bound to a GoogleApiManager: the abstract error hooks delegate to the
 * manager's showError and clearError, so shown and cancelled errors reach the manager.
 */
package unnamed;

import com.google.android.gms.common.api.internal.LifecycleFragment;

import com.google.android.gms.common.ConnectionResult;

public final class ClientErrorHandler extends LifecycleErrorHandler {
    private GoogleApiManager client;

    ClientErrorHandler(LifecycleFragment fragment, GoogleApiManager client) {
        super(fragment);
        this.client = client;
    }

    @Override
    protected final void showError(ConnectionResult result, int errorCode) {
        client.showError(result, errorCode);
    }

    @Override
    protected final void clearError() {
        client.clearError();
    }
}
