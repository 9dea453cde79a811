/*
 * Client builder whose buildClient always throws NoSuchMethodError, so no client can be produced
 * through it.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

final class InternalClientBuilder extends Api.ClientBuilder {
    @Override // unnamed.Api.ClientBuilder
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleClient.ConnectionCallbacks connectionCallbacks, GoogleClient.OnConnectionFailedListener onConnectionFailedListener) {
        throw new NoSuchMethodError();
    }
}
