// Stand-in for Fotoapparat's Resolution (io.fotoapparat.parameter.Resolution), which no registry
// serves.
package io.fotoapparat.parameter;

/** A picture or preview size in pixels. */
public final class Resolution {
    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int area() {
        return width * height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
