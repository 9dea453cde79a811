package unnamed;

import android.os.IBinder;

/**
 * Stand-in for the Play services account-accessor binder type (IAccountAccessor) that sign-in
 * results hand over; Wrapper compares two accessor binders by identity.
 */
public final class BinderUtils {

    private BinderUtils() {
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
