package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Адаптер по ошибкам соединения, который преобразует {@link GoogleClient.OnConnectionFailedListener} в
 * {@link ClientConnection.ConnectionFailedListener}
 */
/*package*/ final class ConnectionFailedAdapter implements ClientConnection.ConnectionFailedListener {
    private final GoogleClient.OnConnectionFailedListener listener;

    /*package*/ ConnectionFailedAdapter(GoogleClient.OnConnectionFailedListener listener) {
        // The listener must not be null, because every failure is handed to it.
        this.listener = listener;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        // The same ConnectionResult object is passed on unchanged.
        this.listener.onConnectionFailed(result);
    }
}
