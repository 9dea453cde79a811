/*
 * Maps int keys to objects in two parallel arrays kept sorted by key and searched by binary search
 * over the first size entries. A delete only marks a slot with a sentinel and sets needsGc. gc
 * later compacts the live entries to the front, and size and the index-based reads run it first,
 * so indexes count live entries only. put reuses a deleted slot at the insertion point, compacts
 * only when the arrays are full, and grows them via idealIntArraySize; append is a fast path for
 * keys above the current largest.
 */
package unnamed;

public final class SparseObjects<E> implements Cloneable {
    /**
     * A unique marker for deleted slots, compared by identity, so a stored null remains a real
     * value.
     */
    private static final Object deletedSentinel = new Object();
    /**
     * True while a sentinel may still sit among the first size entries.
     */
    public boolean needsGc = false;
    private int[] keys;
    public Object[] values;
    /**
     * Counts the used slots, deleted ones included, until gc runs.
     */
    public int size;

    public SparseObjects() {
        this(10);
    }

    public SparseObjects(int initialCapacity) {
        if (initialCapacity == 0) {
            keys = SparseArrayHelper.EMPTY_INTS;
            values = SparseArrayHelper.EMPTY_OBJECTS;
        } else {
            // Capacity is rounded by idealIntArraySize, so it may exceed the requested count.
            int columns = SparseArrayHelper.idealIntArraySize(initialCapacity);
            keys = new int[columns];
            values = new Object[columns];
        }
        size = 0;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * The arrays are cloned so the two maps change independently, but the stored values themselves
     * are shared.
     */
    public final SparseObjects<E> copy() {
        try {
            @SuppressWarnings("unchecked") SparseObjects<E> copy = (SparseObjects<E>) super.clone();
            copy.keys = keys.clone();
            copy.values = values.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    public final E get(int key, E defaultValue) {
        int i = SparseArrayHelper.binarySearchInts(keys, size, key);
        // get does not run gc; it treats a sentinel as absent and returns defaultValue.
        if (i < 0 || values[i] == deletedSentinel) {
            return defaultValue;
        } else {
            return (E) values[i];
        }
    }

    /**
     * Compacts in place while keeping order, with j scanning and i marking the next free slot. For
     * example, keys [1,2,3] with 2 deleted become [1,3] with size 2, and vacated value slots are
     * nulled so they hold no references.
     */
    private void gc() {
        int n = size;
        int i = 0;
        int[] keys = this.keys;
        Object[] values = this.values;

        for (int j = 0; j < n; j++) {
            Object val = values[j];
            if (val != deletedSentinel) {
                if (j != i) {
                    keys[i] = keys[j];
                    values[i] = val;
                    values[j] = null;
                }
                i++;
            }
        }
        needsGc = false;
        size = i;
    }

    public final void put(int key, E value) {
        int i = SparseArrayHelper.binarySearchInts(keys, size, key);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        // Undoing the complement gives the insertion point for the missing key.
        i = ~i;
        // A deleted slot exactly at the insertion point can be reused in place, because the order
        // around it is already correct.
        if (i < size && values[i] == deletedSentinel) {
            keys[i] = key;
            values[i] = value;
            return;
        }
        // Compacting only when full avoids a gc on every put but still reclaims space before the
        // arrays grow.
        if (needsGc && size >= keys.length) {
            gc();
            // Search again because indices may have changed.
            i = ~SparseArrayHelper.binarySearchInts(keys, size, key);
        }
        // Grows to the ideal size for one more entry and copies the old contents.
        if (size >= keys.length) {
            int n = SparseArrayHelper.idealIntArraySize(size + 1);
            int[] nkeys = new int[n];
            Object[] nvalues = new Object[n];
            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);
            keys = nkeys;
            values = nvalues;
        }
        // Shifts the tail right by one to open slot i; for example, inserting key 5 into [2,7,9]
        // gives i=1 and moves 7 and 9 up.
        if (size - i != 0) {
            System.arraycopy(keys, i, keys, i + 1, size - i);
            System.arraycopy(values, i, values, i + 1, size - i);
        }
        keys[i] = key;
        values[i] = value;
        size++;
    }

    public final int size() {
        if (needsGc) gc();
        return size;
    }

    public final int keyAt(int index) {
        if (needsGc) gc();
        return keys[index];
    }

    public final E valueAt(int index) {
        if (needsGc) gc();
        return (E) values[index];
    }

    /**
     * This implementation composes a string by iterating over its mappings. If
     * this map contains itself as a value, the string "(this Map)"
     * will appear in its place.
     */
    @Override
    public final String toString() {
        // size() runs gc first, so the loop below sees live entries only.
        if (size() <= 0) return "{}";

        // Twenty-eight characters per entry is only an initial capacity guess for the builder.
        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) buffer.append(", ");
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            if (value == this) {
                buffer.append("(this Map)");
            } else {
                buffer.append(value);
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    /**
     * Deleting a missing or already deleted key changes nothing.
     */
    public final void delete(int key) {
        int i = SparseArrayHelper.binarySearchInts(keys, size, key);

        if (i >= 0) {
            if (values[i] != deletedSentinel) {
                values[i] = deletedSentinel;
                needsGc = true;
            }
        }
    }

    public final int indexOfKey(int key) {
        if (needsGc) gc();
        return SparseArrayHelper.binarySearchInts(keys, size, key);
    }

    public final void append(int key, E value) {
        // Keys not above the current largest fall back to put, which keeps the keys sorted.
        if (size != 0 && key <= keys[size - 1]) {
            put(key, value);
            return;
        }
        if (needsGc && size >= keys.length) gc();

        int pos = size;
        if (pos >= keys.length) {
            int n = SparseArrayHelper.idealIntArraySize(pos + 1);
            int[] nkeys = new int[n];
            Object[] nvalues = new Object[n];
            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);
            keys = nkeys;
            values = nvalues;
        }
        keys[pos] = key;
        values[pos] = value;
        size = pos + 1;
    }
}
