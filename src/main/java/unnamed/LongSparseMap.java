/*
 * Maps long keys to values using two parallel arrays kept sorted by key and searched with binary
 * search. Removal does not shift entries: removeAt puts the TOMBSTONE marker in the slot and sets
 * needsCompaction, and compact later moves the live entries to the front. The index-based readers
 * size, keyAt, valueAt and indexOfKey compact first, so their indices count only live entries,
 * while put and append compact only when the arrays are full. The fields are public, so outside
 * code writing them directly must keep keys sorted and size within the array lengths.
 */
package unnamed;

public final class LongSparseMap<E> implements Cloneable {

    // Marks a removed slot until the arrays are compacted.
    public static final Object TOMBSTONE = new Object();

    /**
     * True while at least one TOMBSTONE may sit in the first size slots; compact and clear reset
     * it.
     */
    public boolean needsCompaction = false;

    public long[] keys;

    public Object[] values;

    /**
     * Number of used slots, tombstoned ones included until compact runs.
     */
    public int size;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * The byte parameter is ignored; it only gives this constructor a signature distinct from the
     * public one. Initial capacity is whatever the helper returns for 10 entries.
     */
    private LongSparseMap(byte ignored) {
        final int initCapacity = 10;
        final int idealCapacity = SparseArrayHelper.idealLongArraySize(initCapacity);
        keys = new long[idealCapacity];
        values = new Object[idealCapacity];
        size = 0;
    }

    public LongSparseMap() {
        this((byte) 0);
    }

    /**
     * Shallow copy: both arrays are cloned, so the maps can change independently, but the value
     * objects are shared. The catch exists only because super.clone declares the exception; this
     * class implements Cloneable.
     */
    public final LongSparseMap<E> copy() {
        try {
            LongSparseMap<E> copy = (LongSparseMap<E>) super.clone();
            copy.keys = keys.clone();
            copy.values = values.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Searches the first size keys without compacting, so a tombstoned slot counts as absent and
     * yields the default.
     */
    public final E getOrDefault(long key, E valueIfKeyNotFound) {
        int i = SparseArrayHelper.binarySearchLongs(keys, size, key);
        if (i < 0 || values[i] == TOMBSTONE) {
            return valueIfKeyNotFound;
        }
        return (E) values[i];
    }

    /**
     * Takes a raw slot index. Marking an already tombstoned slot again does nothing.
     */
    public final void removeAt(int index) {
        if (values[index] != TOMBSTONE) {
            values[index] = TOMBSTONE;
            needsCompaction = true;
        }
    }

    /**
     * Walks the slots once, copying each live entry down to write position o and nulling the
     * vacated value. For example keys [1,2,3] with 2 tombstoned become [1,3] with size 2. Keys
     * left past size are stale but never read.
     */
    private void compact() {

        int n = size;
        long[] keys = this.keys;
        Object[] values = this.values;

        int o = 0;
        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != TOMBSTONE) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }

                o++;
            }
        }

        needsCompaction = false;
        size = o;
    }

    /**
     * A hit overwrites in place. On a miss, ~i is the insertion point; a tombstone there is reused
     * without shifting, which keeps the order because the new key sorts below the dead key and
     * above its left neighbour.
     */
    public final void put(long key, E value) {
        int i = SparseArrayHelper.binarySearchLongs(keys, size, key);

        if (i >= 0) {
            values[i] = value;
        } else {
            i = ~i;

            if (i < size && values[i] == TOMBSTONE) {
                keys[i] = key;
                values[i] = value;
                return;
            }

            // Compacting only when full avoids growing the arrays while dead slots remain; the
            // insertion point is searched again because compaction moves entries.
            if (needsCompaction && size >= keys.length) {
                compact();
                i = ~SparseArrayHelper.binarySearchLongs(keys, size, key);
            }

            // Grows both arrays to the helper's size for size + 1 entries and copies them whole.
            if (size >= keys.length) {
                int n = SparseArrayHelper.idealLongArraySize(size + 1);

                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            // Shifts the tail one slot right to open position i; e.g. keys [2,5,9] with 7 inserted
            // give i = 2, and 9 moves to index 3.
            if (size - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }

            keys[i] = key;
            values[i] = value;
            size++;
        }
    }

    public final int size() {
        if (needsCompaction) {
            compact();
        }

        return size;
    }

    /**
     * After compaction, valid indices run from 0 to size() - 1 and follow ascending key order.
     */
    public final long keyAt(int index) {
        if (needsCompaction) {
            compact();
        }

        return keys[index];
    }

    public final E valueAt(int index) {
        if (needsCompaction) {
            compact();
        }

        return (E) values[index];
    }

    public final int indexOfKey(long key) {
        if (needsCompaction) {
            compact();
        }

        return SparseArrayHelper.binarySearchLongs(keys, size, key);
    }

    /**
     * Nulls the value slots so their objects can be freed; keys are left alone since size 0 hides
     * them.
     */
    public final void clear() {
        int n = size;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            values[i] = null;
        }

        size = 0;
        needsCompaction = false;
    }

    /**
     * Fast path for a key larger than the current last key: written straight to the end with no
     * search. Any other key goes through put. A tombstoned last slot still holds a key in sorted
     * order, so the comparison stays valid.
     */
    public final void append(long key, E value) {
        if (size != 0 && key <= keys[size - 1]) {
            put(key, value);
            return;
        }

        if (needsCompaction && size >= keys.length) {
            compact();
        }

        int pos = size;
        if (pos >= keys.length) {
            int n = SparseArrayHelper.idealLongArraySize(pos + 1);

            long[] nkeys = new long[n];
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

    /**
     * Calls size() first so compaction has happened before the loop reads size directly; a value
     * that is this map prints as (this Map) to avoid endless recursion.
     */
    @Override
    public final String toString() {
        if (size() <= 0) {
            return "{}";
        }

        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            long key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            E value = valueAt(i);
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
