// Stand-in for Fotoapparat's flash mode values (io.fotoapparat.parameter), which no registry serves.
package io.fotoapparat.parameter;

/** A camera flash mode; each value is its class's single INSTANCE. */
public abstract class FlashMode {
    /**
     * Fotoapparat's torch and red-eye modes are left out.
     */
    private FlashMode() {
    }

    public static final class Off extends FlashMode {
        public static final Off INSTANCE = new Off();

        private Off() {
        }
    }

    public static final class On extends FlashMode {
        public static final On INSTANCE = new On();

        private On() {
        }
    }

    public static final class Auto extends FlashMode {
        public static final Auto INSTANCE = new Auto();

        private Auto() {
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
