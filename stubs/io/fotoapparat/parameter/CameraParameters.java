// Stand-in for Fotoapparat's CameraParameters (io.fotoapparat.parameter.camera), which no registry
// serves.
package io.fotoapparat.parameter;

/** The values the camera uses now. */
public final class CameraParameters {
    /**
     * Only four values, where Fotoapparat's parameters also hold preview size, JPEG quality and
     * more.
     */
    public final FlashMode flashMode;
    public final FocusMode focusMode;
    public final Resolution pictureResolution;
    public final FpsRange previewFpsRange;

    public CameraParameters(FlashMode flashMode, FocusMode focusMode, Resolution pictureResolution, FpsRange previewFpsRange) {
        this.flashMode = flashMode;
        this.focusMode = focusMode;
        this.pictureResolution = pictureResolution;
        this.previewFpsRange = previewFpsRange;
    }
}
