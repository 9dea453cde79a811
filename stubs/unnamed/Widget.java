package unnamed;

/**
 * Stand-in for the ConstraintLayout solver's ConstraintWidget as the bundled barrier copy
 * (ModeSelector) uses it: a widget with its four anchors (left, right, top, bottom), its
 * visibility and how it is sized along each axis.
 */
public class Widget {

    /** How a widget is sized along an axis. */
    public enum ItemKind { FIXED, WRAP, STRETCH, PARENT }

    public final Slot slot0 = new Slot();
    public final Slot slot1 = new Slot();
    public final Slot slot2 = new Slot();
    public final Slot slot3 = new Slot();
    public final Slot[] slots = {slot0, slot1, slot2, slot3};
    public ItemKind kindA = ItemKind.FIXED;
    public ItemKind kindB = ItemKind.FIXED;
    /**
     * A boolean here; ConstraintWidget keeps an int visibility with VISIBLE, INVISIBLE and GONE.
     */
    public boolean visible = true;

    public boolean isVisible() {
        return visible;
    }

    public ItemKind getKindA() {
        return kindA;
    }

    public ItemKind getKindB() {
        return kindB;
    }
}
