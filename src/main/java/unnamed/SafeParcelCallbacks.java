/*
 * Declares three callbacks that a remote caller invokes over Binder, plus a Stub that unpacks
 * incoming transactions into them. Transaction codes 1, 2 and 3 map to post-init, status change
 * and account resolution. Each reads a status int first, then its binder and typed object in the
 * order the caller wrote them.
 */
package unnamed;

import com.google.android.gms.common.internal.ResolveAccountRequest;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Интерфейс для работы с Callbacks Parcel.
 */

public interface SafeParcelCallbacks extends IInterface {

    /**
     * Для реализации этого стаба, нужно будет переопределить
     * методы onStatusChanged, onPostInitComplete и onAccountResolved.
     */

    void onAccountResolved(int status, IBinder accountAccessor, ResolveAccountRequest resolveAccountRequest) throws RemoteException;

    void onPostInitComplete(int status, IBinder serviceBroker, Bundle localRequest) throws RemoteException;

    void onStatusChanged(int status, Bundle localRequest) throws RemoteException;

    abstract class Stub extends BinderBase implements SafeParcelCallbacks {

        public Stub() {
            super("com.google.android.gms.common.internal.IGmsCallbacks");
        }

        /**
         * Входной событие <code>onTransact</code>.
         * Реализуем методы, работающие с Parcel, который был заполнен с другого абонента.
         * @return boolean
         */

        @Override
        protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
            switch (i) {
                case 1:
                    onPostInitComplete(parcel.readInt(), parcel.readStrongBinder(), ParcelHelper.readTypedObject(parcel, Bundle.CREATOR));
                    break;
                case 2:
                    onStatusChanged(parcel.readInt(), ParcelHelper.readTypedObject(parcel, Bundle.CREATOR));
                    break;
                case 3:
                    onAccountResolved(parcel.readInt(), parcel.readStrongBinder(), ParcelHelper.readTypedObject(parcel, ResolveAccountRequest.CREATOR));
                    break;
                default:
                    // Unknown codes return false without writing a reply, which leaves the
                    // transaction unhandled.
                    return false;
            }
            // Only handled codes reach here, and the no-exception marker goes into the reply
            // before the method reports success.
            parcel2.writeNoException();
            return true;
        }
    }
}
