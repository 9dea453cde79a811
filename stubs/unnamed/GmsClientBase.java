package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Stand-in for the Play services service client base (common.internal.GmsClient): names the
 * service through its subclass and reports the minimum Play services version. No service is
 * bound here.
 */
public abstract class GmsClientBase<T extends IInterface> implements Api.Client {

    /**
     * All arguments are ignored here, unlike GmsClient, which keeps them to bind its service and
     * deliver connection callbacks.
     */
    protected GmsClientBase(Context context, Looper looper, int clientId, ClientSettings settings,
            GoogleClient.ConnectionCallbacks callbacks, GoogleClient.OnConnectionFailedListener failedListener) {
    }

    protected abstract String getStartServiceAction();

    protected abstract String getServiceDescriptor();

    protected abstract T createServiceInterface(IBinder binder);

    public int getMinApkVersion() {
        return com.google.android.gms.common.GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
    }

    protected void onSetConnectState(int state, T localInterface) {
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public void getRemoteService(Object accountAccessor, Set<Scope> scopes) {
    }

    @Override
    public void disconnect() {
    }
}
