// Stand-in for Fotoapparat's camera device (io.fotoapparat.hardware.CameraDevice), which no
// registry serves: the values one camera of the stand-in device offers.
package io.fotoapparat;

import java.util.List;

import io.fotoapparat.parameter.FlashMode;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.Resolution;

/**
 * Holds fixed lists of values rather than reading them from a platform camera as Fotoapparat's
 * CameraDevice does.
 */
public final class CameraDevice {
    public final LensPosition lensPosition;
    final List<Resolution> photoSizes;
    final List<FlashMode> flashModes;
    final List<FocusMode> focusModes;
    final List<FpsRange> fpsRanges;

    CameraDevice(LensPosition lensPosition, List<Resolution> photoSizes, List<FlashMode> flashModes,
                 List<FocusMode> focusModes, List<FpsRange> fpsRanges) {
        this.lensPosition = lensPosition;
        this.photoSizes = photoSizes;
        this.flashModes = flashModes;
        this.focusModes = focusModes;
        this.fpsRanges = fpsRanges;
    }
}
