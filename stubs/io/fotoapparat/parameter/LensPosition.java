// Stand-in for Fotoapparat's lens position values (io.fotoapparat.parameter), which no registry serves.
package io.fotoapparat.parameter;

/** A camera lens position; each value is its class's single INSTANCE. */
public abstract class LensPosition {
    /**
     * Fotoapparat's external lens position is left out.
     */
    private LensPosition() {
    }

    public static final class Back extends LensPosition {
        public static final Back INSTANCE = new Back();

        private Back() {
        }
    }

    public static final class Front extends LensPosition {
        public static final Front INSTANCE = new Front();

        private Front() {
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
