// Stand-in for Fotoapparat's preview fps range (io.fotoapparat.parameter), which no registry serves.
package io.fotoapparat.parameter;

/** A preview frame rate range, frames per second times 1000. */
public final class FpsRange {
    public final int min;
    public final int max;

    public FpsRange(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
