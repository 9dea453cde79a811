package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Stand-in for the Play services sign-in coordinator that receives the sign-in service's answer
 * and reports it to the connection callbacks: the account accessor and scopes on success, the
 * failing connection result otherwise.
 */
final class ServiceHandler {

    final ConnectionCallbacks callbacks;
    private final Set<Scope> scopes;

    ServiceHandler(ConnectionCallbacks callbacks, Set<Scope> scopes) {
        this.callbacks = callbacks;
        this.scopes = scopes;
    }

    static void handleSignInResponse(ServiceHandler handler, SignInResponse response) {
        ConnectionResult result = response.connectionResult;
        if (!result.isSuccess()) {
            handler.callbacks.onError(result);
            return;
        }
        ResolveAccountResponse account = response.resolveAccountResponse;
        if (account == null || !account.connectionResult.isSuccess()) {
            handler.callbacks.onError(account == null ? new ConnectionResult(ConnectionResult.INTERNAL_ERROR) : account.connectionResult);
            return;
        }
        handler.callbacks.onConnected(BinderUtils.asInterface(account.accountAccessor), handler.scopes);
    }
}
