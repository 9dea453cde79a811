package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Play services certificate-data AIDL interface (common.internal.ICertData):
 * the certificate bytes, wrapped, and their hash.
 */
public interface CertificateData extends IInterface {

    ObjectWrapper getBytesWrapped() throws RemoteException;

    int getHashCode() throws RemoteException;
}
