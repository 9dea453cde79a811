/*
 * Binder interface for a wrapped object. A local Stub base and a remote Proxy2 are both tied to
 * the same descriptor string. asInterface turns the raw IBinder read from loader replies into an
 * ObjectWrapper.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface
{
    public static class Stub extends BinderBase
        implements ObjectWrapper
    {
        public static final class Proxy2 extends BinderProxy
            implements ObjectWrapper
        {

            Proxy2(IBinder ibinder)
            {
                super(ibinder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }


        public Stub()
        {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(IBinder ibinder)
        {
            ObjectWrapper objectwrapper;
            // A null binder, such as one read from a reply that carried none, maps to null rather
            // than to a proxy.
            if(ibinder == null)
            {
                objectwrapper = null;
            } else
            {
                // When the binder is local and returns an ObjectWrapper for this descriptor, that
                // object is used directly; any other binder is wrapped in Proxy2.
                IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
                if(iinterface instanceof ObjectWrapper)
                    objectwrapper = (ObjectWrapper)iinterface;
                else
                    objectwrapper = new Proxy2(ibinder);
            }
            return objectwrapper;
        }
    }

}
