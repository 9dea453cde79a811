package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for the callback interfaces of the Play services client base (GmsClient's base
 * connection callbacks, failure listener and disconnect listener).
 */
public final class ClientConnection {

    private ClientConnection() {
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface ConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public interface Listener {
        void onDisconnected();
    }
}
