/*
 * Binder interface through which a sign-in response is delivered back.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface SignInCallbacks extends IInterface {
    void onResponse(SignInResponse signInResponse) throws RemoteException;
}
