// Stand-in for Fotoapparat's BitmapPhoto (io.fotoapparat.result.BitmapPhoto), which no registry
// serves.
package io.fotoapparat.result;

import android.graphics.Bitmap;

/** A taken picture decoded to a bitmap, with the rotation the camera reports. */
public final class BitmapPhoto {
    public final Bitmap bitmap;
    public final int rotationDegrees;

    public BitmapPhoto(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }
}
