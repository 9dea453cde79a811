/*
 * Callback of a picker: onResult gets the picked images and other files as two lists, and onError
 * gets a message.
 */
package unnamed;

import java.util.List;

/**
 * Receives what GalleryPicker picked: the images, and the other files.
 */
public interface SourceCallback {
    void onResult(List<PickedImage> images, List<PickedFile> files);

    void onError(String error);
}
