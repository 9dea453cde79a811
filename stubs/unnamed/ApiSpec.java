package unnamed;

import android.content.Context;
import android.os.Looper;

/**
 * Stand-in for the clearcut logger API descriptor, whose client is ServiceConnectionImpl.
 */
final class ApiSpec {

    static final Api<Api.ApiOptions.Optional> API = new Api<>("ClearcutLogger.API", new Api.ClientBuilder<ServiceConnectionImpl, Api.ApiOptions.Optional>() {
        @Override
        public Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
                GoogleClient.ConnectionCallbacks connectionCallbacks,
                GoogleClient.OnConnectionFailedListener onConnectionFailedListener) {
            // Ignores every argument, unlike the Play services builder, which hands them to the
            // client.
            return new ServiceConnectionImpl();
        }
    }, new Api.ClientKey<ServiceConnectionImpl>());

    private ApiSpec() {
    }
}
