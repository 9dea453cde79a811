/*
 * Binder proxy for the second loader interface. Both methods write the interface token, then the
 * first wrapper, the name, the int and the second wrapper, in that order. They differ only in
 * transaction code, 2 or 3. The reply's strong binder is converted with
 * ObjectWrapper.Stub.asInterface before the reply is recycled.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderV2Proxy extends BinderProxy
    implements DynamiteLoaderV2
{

    public DynamiteLoaderV2Proxy(IBinder ibinder)
    {
        super(ibinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    @Override
    public final ObjectWrapper loadModule(ObjectWrapper objectwrapper, String s, int i, ObjectWrapper objectwrapper1)
        throws RemoteException
    {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(parcel, objectwrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        ParcelHelper.writeStrongInterface(parcel, objectwrapper1);
        // Code 2 selects loadModule remotely; swapping the codes would run the other call with the
        // same arguments.
        Parcel parcel1 = transactAndReadException(2, parcel);
        ObjectWrapper objectwrapper2 = ObjectWrapper.Stub.asInterface(parcel1.readStrongBinder());
        parcel1.recycle();
        return objectwrapper2;
    }

    @Override
    public final ObjectWrapper loadModuleRemote(ObjectWrapper objectwrapper, String s, int i, ObjectWrapper objectwrapper1)
        throws RemoteException
    {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(parcel, objectwrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        ParcelHelper.writeStrongInterface(parcel, objectwrapper1);
        // Same layout as loadModule, so only code 3 distinguishes this call.
        Parcel parcel1 = transactAndReadException(3, parcel);
        ObjectWrapper objectwrapper2 = ObjectWrapper.Stub.asInterface(parcel1.readStrongBinder());
        parcel1.recycle();
        return objectwrapper2;
    }
}
