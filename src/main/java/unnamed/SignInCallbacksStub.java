/*
 * Receiving side of the callbacks binder. dispatchTransaction decodes an incoming call by its
 * transaction code and, for code 8, hands the decoded SignInResponse to onResponse.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends BinderBase implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override // unnamed.BinderBase
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        // Codes 3, 4, 6 and 7 only consume their arguments. Reads must follow the sender's write
        // order; for example, code 3 reads the ConnectionResult before the SignInResult.
        switch (i) {
            case 3:
                ParcelHelper.readTypedObject(parcel, ConnectionResult.CREATOR);
                ParcelHelper.readTypedObject(parcel, SignInResult.CREATOR);
                break;
            case 4:
                ParcelHelper.readTypedObject(parcel, Status.CREATOR);
                break;
            case 6:
                ParcelHelper.readTypedObject(parcel, Status.CREATOR);
                break;
            case 7:
                ParcelHelper.readTypedObject(parcel, Status.CREATOR);
                ParcelHelper.readTypedObject(parcel, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                onResponse(ParcelHelper.readTypedObject(parcel, SignInResponse.CREATOR));
                break;
            // Unrecognized codes return false, which reports the call as not handled and writes no
            // reply.
            default:
                return false;
        }
        // Marks the reply as exception-free, so the caller's readException, as in
        // SignInServiceProxy, returns normally.
        parcel2.writeNoException();
        return true;
    }
}
