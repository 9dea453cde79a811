package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the Play services certificate-data AIDL stub (ICertData.Stub): answers the two
 * calls locally and makes a proxy for a binder of another process.
 */
public abstract class CertificateDataStub extends BinderBase implements CertificateData {

    private static final String DESCRIPTOR = "com.google.android.gms.common.internal.ICertData";

    protected CertificateDataStub() {
        super(DESCRIPTOR);
    }

    public static CertificateData asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof CertificateData ? (CertificateData) local : new Proxy(binder);
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        if (code == 1) {
            ObjectWrapper wrapper = getBytesWrapped();
            reply.writeNoException();
            ParcelHelper.writeStrongInterface(reply, wrapper);
            return true;
        }
        if (code == 2) {
            int hash = getHashCode();
            reply.writeNoException();
            reply.writeInt(hash);
            return true;
        }
        return false;
    }

    private static final class Proxy extends BinderProxy implements CertificateData {

        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }

        @Override
        public ObjectWrapper getBytesWrapped() throws RemoteException {
            Parcel reply = transactAndReadException(1, obtainAndWriteInterfaceToken());
            ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
            reply.recycle();
            return wrapper;
        }

        @Override
        public int getHashCode() throws RemoteException {
            Parcel reply = transactAndReadException(2, obtainAndWriteInterfaceToken());
            int hash = reply.readInt();
            reply.recycle();
            return hash;
        }
    }
}
