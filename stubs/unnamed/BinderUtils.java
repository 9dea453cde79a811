package unnamed;

import android.os.IBinder;

/**
 * Stand-in for the Play services account-accessor binder type (IAccountAccessor) that sign-in
 * results hand over; Wrapper compares two accessor binders by identity.
 */
public final class BinderUtils {

    private final IBinder binder;

    private BinderUtils(IBinder binder) {
        this.binder = binder;
    }

    /** The accessor behind a binder, or null for none. */
    public static BinderUtils asInterface(IBinder binder) {
        return binder == null ? null : new BinderUtils(binder);
    }

    public IBinder asBinder() {
        return binder;
    }

    public static final class Wrapper {
        private final IBinder binder;

        private Wrapper(IBinder binder) {
            this.binder = binder;
        }

        public static Wrapper wrap(IBinder binder) {
            return new Wrapper(binder);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Wrapper && ((Wrapper) o).binder == binder;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(binder);
        }
    }
}
