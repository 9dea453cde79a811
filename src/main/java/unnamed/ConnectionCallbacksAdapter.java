/*
 * Forwards connection lifecycle events from the ClientConnection callback interface to a
 * GoogleClient.ConnectionCallbacks listener unchanged, passing the hint bundle and suspension
 * cause through as received.
 */
package unnamed;

import android.os.Bundle;

/**
 * Адаптер, который передаёт вызовы {@link ClientConnection.ConnectionCallbacks} в {@link GoogleClient.ConnectionCallbacks}.
 */
/*package*/ final class ConnectionCallbacksAdapter implements ClientConnection.ConnectionCallbacks {
    /**
     * Set once at construction; both callbacks dereference it, so a null listener fails on the
     * first event.
     */
    private final GoogleClient.ConnectionCallbacks listener;

    /*package*/ ConnectionCallbacksAdapter(GoogleClient.ConnectionCallbacks listener) {
        this.listener = listener;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        this.listener.onConnected(connectionHint);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.listener.onConnectionSuspended(cause);
    }
}
