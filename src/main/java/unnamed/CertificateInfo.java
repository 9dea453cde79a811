/*
 * Parcelable record pairing a package name with certificate bytes and two boolean flags. Bytes
 * arriving as an IBinder are pulled across through CertificateDataStub and copied into a local
 * ByteArrayHolderImpl. When writing, the holder goes back out as a binder, and CREATOR rebuilds
 * instances from parcels.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class CertificateInfo extends AbstractSafeParcelable {
    private final String packageName;
    private final ByteArrayHolder holder;
    private final boolean trusted;
    private final boolean debuggable;

    CertificateInfo(String packageName, IBinder binder, boolean trusted, boolean debuggable) {
        this.packageName = packageName;
        this.holder = holderFromBinder(binder);
        this.trusted = trusted;
        this.debuggable = debuggable;
    }
    /**
     * Used for locally built instances; debuggable is always false on this path.
     */
    CertificateInfo(String packageName, ByteArrayHolder holder, boolean isTrusted) {
        this.packageName = packageName;
        this.holder = holder;
        this.trusted = isTrusted;
        this.debuggable = false;
    }
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 1, this.packageName);
        BinderBase holderBinder = this.holder;
        // A null holder is written as a null binder, which holderFromBinder maps back to a null
        // holder.
        SafeParcelWriter.writeStrongBinder(parcel, 2, holderBinder == null ? null : holderBinder.asBinder());
        SafeParcelWriter.writeBoolean(parcel, 3, this.trusted);
        SafeParcelWriter.writeBoolean(parcel, 4, this.debuggable);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
    /**
     * Returns null for a null binder, a null wrapper, null unwrapped bytes or a failed remote
     * call, so the holder field may be null.
     */
    private static ByteArrayHolder holderFromBinder(IBinder iBinder) {
        byte[] bytes = null;
        if (iBinder == null) {
            return null;
        }
        try {
            ObjectWrapper wrapper = CertificateDataStub.asInterface(iBinder).getBytesWrapped();
            if (wrapper != null) {
                bytes = (byte[]) ObjectWrapperUtil.unwrap(wrapper);
            }
            if (bytes != null) {
                return new ByteArrayHolderImpl(bytes);
            }
            return null;
        } catch (RemoteException unused) {
            return null;
        }
    }
    public static final Parcelable.Creator<CertificateInfo> CREATOR = new ParcelDataCreator();
}
