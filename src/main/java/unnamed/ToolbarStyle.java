/*
 * Mutable holder for a badge's text colour resource, which is 0 until assigned.
 */
package unnamed;

/**
 * Text style of a drawer badge: the colour resource of its text.
 */
public final class ToolbarStyle {

    public int textColor;
}
