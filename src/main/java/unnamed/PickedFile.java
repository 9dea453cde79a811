/*
 * Immutable value: the path is fixed at construction and never changes.
 */
package unnamed;

/**
 * A picked file that is not an image, such as a video; path holds its uri.
 */
public class PickedFile {
    public final String path;

    public PickedFile(String path) {
        this.path = path;
    }
}
