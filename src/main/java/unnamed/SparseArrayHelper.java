/*
 * Helpers for sparse-array style containers. They round capacities to a byte size of a power of
 * two minus 12, compare values with null safety, and binary-search sorted arrays. The search
 * returns either the found index or the bitwise complement of the insertion point. Shared empty
 * arrays are kept for containers that hold nothing.
 */
package unnamed;

public final class SparseArrayHelper {
    /**
     * Zero-length arrays have no elements to change, so one instance can serve many containers.
     */
    static final int[] EMPTY_INTS = new int[0];
    static final long[] EMPTY_LONGS = new long[0];
    static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Returns a capacity of at least the given number of ints whose byte size is a
     * power of two minus 12.
     */
    public static int idealIntArraySize(final int need) {
        // Example: need 6 gives 24 bytes, which rounds to 52 (64 - 12), so the result is 13 ints.
        return idealByteArraySize(need * 4) / 4;
    }

    /**
     * Returns a capacity of at least the given number of longs whose byte size is a
     * power of two minus 12.
     */
    public static int idealLongArraySize(final int need) {
        // Example: need 3 gives 24 bytes, which rounds to 52, so the result is 6 longs.
        return idealByteArraySize(need * 8) / 8;
    }

    /**
     * True when both are null or are the same reference; otherwise defers to a.equals(b), so a
     * null a with a non-null b is false.
     */
    public static boolean objectEquals(final Object a, final Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Binary search over the first entries of an ascending array.
     *
     * @param array The array to index into.
     * @param size  The number of elements in the array, starting at 0.
     * @param value The desired value to find the index of.
     * @return Returns the index of the value if it is found, else a negative integer of
     * the insertion point in the array.
     */
    static int binarySearchInts(final int[] array, final int size, final int value) {
        int lo = 0;
        // Only the first size entries are searched; a size of 0 skips the loop and returns ~0,
        // which is -1.
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint right even when lo + hi overflows int.
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // ~lo encodes the insertion point. For example, searching 5 in [1, 3, 7] gives ~2, which
        // is -3.
        return ~lo;
    }

    /**
     * Same search as binarySearchInts over longs; for a negative result r, the insertion point is
     * ~r.
     */
    public static int binarySearchLongs(final long[] array, final int size, final long value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    private static int idealByteArraySize(final int need) {
        // Picks the smallest 2^i - 12 that is at least need, so the smallest result is 4.
        for (int i = 4; i < 32; i++) {
            // For example, need 16: 2^4 - 12 = 4 is too small, so 2^5 - 12 = 20 is returned.
            if (need <= (1 << i) - 12) {
                return (1 << i) - 12;
            }
        }
        // Reached only when need exceeds every bound tested; the request is then returned
        // unchanged.
        return need;
    }
}
