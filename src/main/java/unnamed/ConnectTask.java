/*
 * Handles the outcome of a connection attempt for a ConnectionRecord. On success it marks the
 * record as connecting, then either starts sign-in or asks the client for its remote service with
 * a null first argument and an empty scope set. On failure, it reports onConnectionFailed to the
 * ClientInfo registered under the record's key.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import java.util.Collections;

final class ConnectTask implements Runnable {
    private final GoogleApiManager.ConnectionRecord connectionOwner;
    private final ConnectionResult result;

    ConnectTask(GoogleApiManager.ConnectionRecord connectionOwner, ConnectionResult result) {
        this.connectionOwner = connectionOwner;
        this.result = result;
    }

    @Override
    public final void run() {
        if (this.result.isSuccess()) {
            this.connectionOwner.connecting = true;

            if (this.connectionOwner.client.requiresSignIn()) {
                this.connectionOwner.requireSignIn();
            } else {
                // A SecurityException from this request is reported as ConnectionResult code 10
                // rather than thrown.
                try {
                    this.connectionOwner.client.getRemoteService(null, Collections.emptySet());
                } catch (SecurityException e) {
                    ((GoogleApiManager.ClientInfo) this.connectionOwner.manager.clients.get(this.connectionOwner.key)).onConnectionFailed(new ConnectionResult(10));
                }
            }
        } else {
            ((GoogleApiManager.ClientInfo) this.connectionOwner.manager.clients.get(this.connectionOwner.key)).onConnectionFailed(this.result);
        }
    }
}
