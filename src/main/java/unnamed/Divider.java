/*
 * Holds an extra gap in pixels that a spacing decoration adds for this divider; a new instance
 * adds none.
 */
package unnamed;

/**
 * A divider entry of {@link ItemSpacingDecoration}'s divider list. The default divider draws
 * nothing of its own: the decoration's spacing is the only gap between the items.
 */
public class Divider {

    /** Extra space in pixels on top of the decoration's spacing; 0 for the default divider. */
    public int extraSpace;

    public Divider() {
    }
}
