/*
 * Byte-array-backed certificate data whose hash is fixed from a 25-byte array at construction and
 * whose equality compares full contents fetched through the CertificateData interface. Subclasses
 * supply getBytes, which getBytesWrapped and getHashCode expose to remote peers.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.os.RemoteException;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

abstract class ByteArrayHolder extends CertificateDataStub {
    private int hash;

    protected ByteArrayHolder(byte[] byteArray) {
        // The constructor argument must be exactly 25 bytes or checkArgument throws; the hash is
        // taken once here and never recomputed.
        Preconditions.checkArgument(byteArray.length == 25);
        this.hash = Arrays.hashCode(byteArray);
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public boolean equals(Object object) {
        if (object != null && object instanceof CertificateData) {
            try {
                CertificateData other = (CertificateData) object;
                // The cheap hash comparison runs first, and only on a match are the other side's
                // bytes unwrapped and compared; a RemoteException counts as not equal.
                if (other.getHashCode() != hashCode()) {
                    return false;
                }
                ObjectWrapper wrapper = other.getBytesWrapped();
                if (wrapper == null) {
                    return false;
                }
                byte[] bytes = (byte[]) ObjectWrapperUtil.unwrap(wrapper);
                return Arrays.equals(getBytes(), bytes);
            } catch (RemoteException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final ObjectWrapper getBytesWrapped() {
        return ObjectWrapperUtil.wrap(getBytes());
    }

    @Override
    public final int getHashCode() {
        return hashCode();
    }

    abstract byte[] getBytes();

    protected static byte[] stringToBytes(String str) {
        try {
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
