package unnamed;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.Set;

/**
 * Stand-in for the clearcut logger client. There is no clearcut service here: every log event is
 * dropped and answered with an "API not connected" status.
 */
public final class ServiceConnectionImpl implements Api.Client {

    private final ServiceStub service = (callback, request) -> callback.onComplete(new Status(CommonStatusCodes.API_NOT_CONNECTED));

    public ServiceStub getService() {
        return service;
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
