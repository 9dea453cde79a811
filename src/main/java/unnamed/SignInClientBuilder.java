/*
 * Builds the sign-in client from the supplied context, looper, settings and connection listeners.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

final class SignInClientBuilder extends Api.ClientBuilder {
    @Override // unnamed.Api.ClientBuilder
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleClient.ConnectionCallbacks connectionCallbacks, GoogleClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The resolved options are not passed on to the client.
        DefaultConfig defaultConfig = (DefaultConfig) obj;
        // A null options object is replaced by DefaultConfig.INSTANCE; a non-null object of any
        // other type makes the cast above throw ClassCastException.
        if (defaultConfig == null) {
            defaultConfig = DefaultConfig.INSTANCE;
        }
        return new SignInClientImpl(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
