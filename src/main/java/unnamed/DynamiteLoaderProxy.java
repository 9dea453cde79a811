/*
 * Client-side binder proxy for the loader interface. Each method obtains a parcel that already
 * carries the interface token and writes its arguments in a fixed order: wrapped context, name,
 * then the int or flag. It sends them under a fixed transaction code from 2 to 6, then reads a
 * strong binder or an int from the reply before recycling it. Argument order and codes must match
 * the remote implementation.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends BinderProxy
    implements DynamiteLoader
{

    public DynamiteLoaderProxy(IBinder ibinder)
    {
        // This descriptor is written as the interface token, so it must equal the one the remote
        // side checks.
        super(ibinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    @Override
    public final ObjectWrapper createModuleContext(ObjectWrapper objectwrapper, String s, int i)
        throws RemoteException
    {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(parcel, objectwrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        // Code 2. The reply's binder becomes an ObjectWrapper, which is null when the reply holds
        // a null binder.
        Parcel parcel1 = transactAndReadException(2, parcel);
        ObjectWrapper objectwrapper1 = ObjectWrapper.Stub.asInterface(parcel1.readStrongBinder());
        parcel1.recycle();
        return objectwrapper1;
    }

    @Override
    public final int getModuleVersion(ObjectWrapper objectwrapper, String s, boolean flag)
        throws RemoteException
    {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(parcel, objectwrapper);
        parcel.writeString(s);
        ParcelHelper.writeBoolean(parcel, flag);
        Parcel parcel1 = transactAndReadException(3, parcel);
        int i = parcel1.readInt();
        // The int is read before the reply is recycled, since a recycled parcel must not be read.
        parcel1.recycle();
        return i;
    }

    @Override
    public final ObjectWrapper createModuleContextForced(ObjectWrapper objectwrapper, String s, int i)
        throws RemoteException
    {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(parcel, objectwrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        // Same layout as createModuleContext; only code 4 tells the two calls apart.
        Parcel parcel1 = transactAndReadException(4, parcel);
        ObjectWrapper objectwrapper1 = ObjectWrapper.Stub.asInterface(parcel1.readStrongBinder());
        parcel1.recycle();
        return objectwrapper1;
    }

    @Override
    public final int getModuleVersionForced(ObjectWrapper objectwrapper, String s, boolean flag)
        throws RemoteException
    {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(parcel, objectwrapper);
        parcel.writeString(s);
        ParcelHelper.writeBoolean(parcel, flag);
        Parcel parcel1 = transactAndReadException(5, parcel);
        int i = parcel1.readInt();
        parcel1.recycle();
        return i;
    }

    @Override
    public final int getVersion()
        throws RemoteException
    {
        // Only the interface token is sent; code 6 replies with a single int.
        Parcel parcel = transactAndReadException(6, obtainAndWriteInterfaceToken());
        int i = parcel.readInt();
        parcel.recycle();
        return i;
    }
}
