/*
 * Holds two fixed badge background colours and a style reference that is set after construction.
 */
package unnamed;

/**
 * Colours of a drawer entry's badge: its background, its background when pressed, and the style
 * that holds its text colour.
 */
public final class ToolbarColors {

    public final int color;
    public final int pressedColor;
    /**
     * This field is not final and the constructor does not set it, so it stays null until
     * assigned.
     */
    public ToolbarStyle style;

    public ToolbarColors(int color, int pressedColor) {
        this.color = color;
        this.pressedColor = pressedColor;
    }
}
