package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Stand-in for the Mobile Vision barcode API client of the Play services connection (not
 * served): no Play services service can be bound here, so a connection attempt reports
 * SERVICE_MISSING to the failure listener; it needs no sign-in.
 */
final class BarcodeClient implements Api.Client {
    private final GoogleClient.OnConnectionFailedListener failureListener;
    private boolean connected;

    BarcodeClient(Context context, Looper looper, ClientSettings settings,
                  GoogleClient.ConnectionCallbacks connectionCallbacks,
                  GoogleClient.OnConnectionFailedListener failureListener) {
        this.failureListener = failureListener;
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public void getRemoteService(Object accountAccessor, Set<Scope> scopes) {
        connected = false;
        if (failureListener != null) {
            failureListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        }
    }

    @Override
    public void disconnect() {
        connected = false;
    }
}
