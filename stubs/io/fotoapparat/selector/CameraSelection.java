// Stand-in for Fotoapparat's camera selection (io.fotoapparat.selector), which no registry serves.
package io.fotoapparat.selector;

import java.util.ArrayList;
import java.util.List;

import io.fotoapparat.CameraDevice;
import io.fotoapparat.parameter.LensPosition;

public final class CameraSelection {
    private CameraSelection() {
    }

    /** The camera whose lens the selector picks, or null. */
    public static CameraDevice selectCamera(List<CameraDevice> cameras, Selector<LensPosition> lensSelector) {
        List<LensPosition> lenses = new ArrayList<>();
        for (CameraDevice camera : cameras) {
            lenses.add(camera.lensPosition);
        }
        LensPosition lens = lensSelector.select(lenses);
        for (CameraDevice camera : cameras) {
            if (camera.lensPosition == lens) {
                return camera;
            }
        }
        return null;
    }
}
