package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Stand-in for the Play services API descriptor (common.api.Api) in the shape the bundled GMS
 * copy uses: a named API with its client builder and client key, and the option and client types
 * that its callers name.
 */
public final class Api<O> {

    public final String name;
    private final ClientBuilder<?, O> clientBuilder;
    private final ClientKey<?> clientKey;

    public <C extends Client> Api(String name, ClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public interface ApiOptions {

        interface HasAccount extends ApiOptions {
            Account getAccount();
        }

        interface HasGoogleSignInAccount extends ApiOptions {
            GoogleSignInAccount getGoogleSignInAccount();
        }

        interface Optional extends ApiOptions {
        }
    }

    /** Any client an API call runs against. */
    public interface ApiClient {
    }

    /** A client connected to a Play services service. */
    public interface Client extends ApiClient {

        boolean requiresSignIn();

        void getRemoteService(Object accountAccessor, Set<Scope> scopes);

        void disconnect();
    }

    public abstract static class ClientBuilder<C extends Client, O> {

        public abstract Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
                GoogleClient.ConnectionCallbacks connectionCallbacks,
                GoogleClient.OnConnectionFailedListener onConnectionFailedListener);
    }

    public static final class ClientKey<C extends Client> {
    }

    /** Names the service a connectionless client binds to and makes its interface. */
    public interface ServiceBuilder<T extends IInterface> {

        String getStartServiceAction();

        String getServiceDescriptor();

        T createServiceInterface(IBinder binder);
    }
}
