/*
 * Second loader interface. Both calls take a wrapped context, a module name, an int and a second
 * wrapper, and return a wrapped result.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface DynamiteLoaderV2 extends IInterface
{
    ObjectWrapper loadModule(ObjectWrapper context, String s, int i, ObjectWrapper objectwrapper) throws RemoteException;

    ObjectWrapper loadModuleRemote(ObjectWrapper context, String s, int i, ObjectWrapper objectwrapper) throws RemoteException;
}
