package unnamed;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Stand-in for the Play services sign-in client (signin.internal.SignInClientImpl). There is no
 * sign-in service here: connecting fails with SERVICE_MISSING and a sign-in request is answered
 * with a failed response.
 */
public final class SignInClientImpl implements SignInClient {

    private final GoogleClient.OnConnectionFailedListener failedListener;

    public SignInClientImpl(Context context, Looper looper, ClientSettings clientSettings,
            GoogleClient.ConnectionCallbacks connectionCallbacks,
            GoogleClient.OnConnectionFailedListener failedListener) {
        this.failedListener = failedListener;
    }

    @Override
    public void connect() {
        if (failedListener != null) {
            failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        }
    }

    @Override
    public void requestSignIn(SignInCallbacks callbacks) {
        try {
            callbacks.onResponse(new SignInResponse());
        } catch (RemoteException ignored) {
            // A local callback does not throw; a dead remote one has nobody left to tell.
        }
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
