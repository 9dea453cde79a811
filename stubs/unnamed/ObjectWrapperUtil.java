package unnamed;

import android.os.IBinder;

/**
 * Stand-in for the Play services object wrapper (dynamic.ObjectWrapper) over this copy's
 * ObjectWrapper interface: wraps a local object in a binder and unwraps it again.
 */
public final class ObjectWrapperUtil {

    private ObjectWrapperUtil() {
    }

    public static ObjectWrapper wrap(Object value) {
        return new Holder(value);
    }

    /** Returns the wrapped object, or null for a wrapper from another process. */
    public static Object unwrap(ObjectWrapper wrapper) {
        if (wrapper instanceof Holder) {
            return ((Holder) wrapper).value;
        }
        IBinder binder = wrapper == null ? null : wrapper.asBinder();
        return binder instanceof Holder ? ((Holder) binder).value : null;
    }

    private static final class Holder extends ObjectWrapper.Stub {
        final Object value;

        Holder(Object value) {
            this.value = value;
        }
    }
}
