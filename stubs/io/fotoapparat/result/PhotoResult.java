// Stand-in for Fotoapparat's PhotoResult (io.fotoapparat.result.PhotoResult), which no registry
// serves.
package io.fotoapparat.result;

import android.graphics.BitmapFactory;

/** The pending result of taking a picture. */
public final class PhotoResult {
    private final PendingResult<Photo> pendingResult;

    public PhotoResult(PendingResult<Photo> pendingResult) {
        this.pendingResult = pendingResult;
    }

    /** The picture decoded to a bitmap. */
    public static PendingResult<BitmapPhoto> toBitmap(PhotoResult result) {
        return result.pendingResult.transform(photo -> new BitmapPhoto(
                BitmapFactory.decodeByteArray(photo.encodedImage, 0, photo.encodedImage.length), photo.rotationDegrees));
    }
}
