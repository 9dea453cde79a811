/*
 * Packs a value and its kind into one long id by scaling the value and adding the kind's ordinal.
 */
package unnamed;

/**
 * Stable ids for the rows of the chat room list: the same value and kind always give the same id,
 * and rows of different kinds never share one.
 */
public final class ItemIds {
    public enum Kind {
        MESSAGE,
        DATE,
        DATE_HEADER
    }

    private ItemIds() {
    }

    public static long idFor(long value, Kind kind) {
        // With three kinds, value 5 gives 15 as MESSAGE, 16 as DATE and 17 as DATE_HEADER; adding
        // a kind changes every id.
        return value * Kind.values().length + kind.ordinal();
    }
}
