// Stand-in for Fotoapparat's focus mode values (io.fotoapparat.parameter), which no registry serves.
package io.fotoapparat.parameter;

/** A camera focus mode; each value is its class's single INSTANCE. */
public abstract class FocusMode {
    /**
     * Fotoapparat's infinity, macro, continuous video and EDOF modes are left out.
     */
    private FocusMode() {
    }

    public static final class ContinuousFocusPicture extends FocusMode {
        public static final ContinuousFocusPicture INSTANCE = new ContinuousFocusPicture();

        private ContinuousFocusPicture() {
        }
    }

    public static final class Auto extends FocusMode {
        public static final Auto INSTANCE = new Auto();

        private Auto() {
        }
    }

    public static final class Fixed extends FocusMode {
        public static final Fixed INSTANCE = new Fixed();

        private Fixed() {
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
