/*
 * Holds fixed values: gravity 17 and zero X and Y offsets, set in the constructor.
 */
package unnamed;

public final class ViewDefaults {

    public final int gravity;
    public final float offsetX;
    public final float offsetY;

    public ViewDefaults() {
        gravity = 17;
        offsetX = 0f;
        offsetY = 0f;
    }
}
