/*
 * Callback stub whose onResponse does nothing, so subclasses override only what they need.
 */
package unnamed;

import android.os.RemoteException;

public class SignInCallbacksAdapter extends SignInCallbacksStub {
    @Override // unnamed.SignInCallbacks
    public void onResponse(SignInResponse response) throws RemoteException {
    }
}
