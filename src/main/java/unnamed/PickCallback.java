/*
 * Success delivers a list of picked images; failure delivers a message string.
 */
package unnamed;

import java.util.List;

/**
 * Receives the photo that CameraSource took.
 */
public interface PickCallback {
    void onResult(List<PickedImage> images);

    void onError(String error);
}
