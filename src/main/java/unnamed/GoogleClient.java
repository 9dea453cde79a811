/*
 * Abstract client base plus the connection callback interfaces. getLooper throws unless a subclass
 * overrides it.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import android.os.Bundle;
import android.os.Looper;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class GoogleClient {

    /**
     * Backed by a WeakHashMap, so a client held only here can still be garbage-collected and then
     * drops out of the set.
     */
    private static final Set<GoogleClient> instances = Collections.newSetFromMap(new WeakHashMap<>());
    public Looper getLooper() {
        throw new UnsupportedOperationException();
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
