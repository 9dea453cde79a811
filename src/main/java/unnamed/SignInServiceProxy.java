/*
 * Client-side binder proxy that sends a sign-in request and the callbacks binder to the remote
 * service as transaction 12.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInServiceProxy extends BinderProxy implements SignInService {
    SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }

    @Override // unnamed.SignInService
    public final void signIn(SignInRequest2 request, SignInCallbacks callbacks) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        ParcelHelper.writeTypedObject(obtain, request);
        ParcelHelper.writeStrongInterface(obtain, callbacks);
        Parcel obtain2 = Parcel.obtain();
        try {
            // Flags of 0 make this a blocking two-way call. readException rethrows any exception
            // the service reported, and the finally block recycles both parcels either way.
            this.remote.transact(12, obtain, obtain2, 0);
            obtain2.readException();
        } finally {
            obtain.recycle();
            obtain2.recycle();
        }
    }
}
