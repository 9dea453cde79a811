/*
 * Copies a Long array into a new long array of the same length and order; an empty input gives an
 * empty array.
 */
package unnamed;

/** Array helpers for long ids. */
public final class LongArrayUtils {
    private LongArrayUtils() {
    }

    /** Unboxes the ids in order; a null element throws. */
    public static long[] toPrimitive(Long[] values) {
        long[] result = new long[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }
}
