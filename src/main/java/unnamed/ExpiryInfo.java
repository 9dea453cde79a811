/*
 * Package-private immutable holder of a label with a width and height.
 */
package unnamed;

final class ExpiryInfo {
    public final String label;
    public final int width;
    public final int height;
    public ExpiryInfo(String label, int width, int height) {
        this.label = label;
        this.width = width;
        this.height = height;
    }
}
