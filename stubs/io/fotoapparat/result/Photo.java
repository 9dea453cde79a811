// Stand-in for Fotoapparat's Photo (io.fotoapparat.result.Photo), which no registry serves.
package io.fotoapparat.result;

/** A taken picture: JPEG bytes and the rotation the camera reports. */
public final class Photo {
    public final byte[] encodedImage;
    public final int rotationDegrees;

    public Photo(byte[] encodedImage, int rotationDegrees) {
        this.encodedImage = encodedImage;
        this.rotationDegrees = rotationDegrees;
    }
}
