/*
 * Binder interface that starts a sign-in with a request and callbacks.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface SignInService extends IInterface {
    void signIn(SignInRequest2 request, SignInCallbacks callbacks) throws RemoteException;
}
