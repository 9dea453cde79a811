/*
 * Binder interface for the module loader. Each call takes a wrapped context, a module name and an
 * int or a flag, and returns either a wrapped module context or a version number.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface DynamiteLoader extends IInterface
{
    ObjectWrapper createModuleContext(ObjectWrapper context, String s, int i) throws RemoteException;

    ObjectWrapper createModuleContextForced(ObjectWrapper context, String s, int i) throws RemoteException;

    int getModuleVersion(ObjectWrapper context, String s, boolean flag) throws RemoteException;

    int getModuleVersionForced(ObjectWrapper context, String s, boolean flag) throws RemoteException;

    int getVersion() throws RemoteException;
}
