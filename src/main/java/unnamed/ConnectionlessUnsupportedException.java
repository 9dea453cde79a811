/*
 * UnsupportedFeatureException created with a fixed message for connectionless clients. Its only
 * override, getLooper, returns the looper of the GoogleApi it was created for.
 */
package unnamed;

import android.os.Looper;

public final class ConnectionlessUnsupportedException<O extends Api.ApiOptions>
        extends UnsupportedFeatureException {
    private final GoogleApi<O> client;

    public ConnectionlessUnsupportedException(GoogleApi<O> client) {
        super(
                "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.client = client;
    }

    @Override
    public final Looper getLooper() {
        return client.looper;
    }
}
