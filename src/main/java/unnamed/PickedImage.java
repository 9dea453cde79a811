/*
 * Holds one image path, final and public, set once by the constructor.
 */
package unnamed;

/**
 * An image that the camera or the gallery returned; path holds its uri.
 */
public class PickedImage {
    public final String path;

    public PickedImage(String path) {
        this.path = path;
    }
}
