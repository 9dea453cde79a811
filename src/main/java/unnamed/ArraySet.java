package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * ArraySet is a generic set that keeps its elements in an array, next to a parallel
 * array of their hash codes sorted in ascending order.  Lookups use a binary search
 * over the hash codes; adds and removes insert and delete entries in the arrays.
 *
 * <p>Backing arrays of capacity 4 and 8 are kept in small static caches and reused
 * when the set grows, shrinks or is cleared.</p>
 */
public final class ArraySet<E> implements Collection<E>, Set<E> {
    /**
     * The smallest non-empty capacity of an ArraySet.
     */
    private static final int BASE_SIZE = 4;

    /**
     * Maximum number of entries to have in array caches.
     */
    private static final int CACHE_SIZE = 10;

    /**
     * Caches of small array objects to avoid spamming garbage.  The cache
     * Object[] variable is a pointer to a linked list of array objects.
     * The first entry in the array is a pointer to the next array in the
     * list; the second entry is a pointer to the int[] hash code array for it.
     */
    private static Object[] pool8;
    /**
     * pool8Size and pool4Size count the arrays in each list and stay at or below CACHE_SIZE. The
     * lists are shared by every instance, so every pool access holds the ArraySet class lock.
     */
    private static int pool8Size;
    private static Object[] pool4;
    private static int pool4Size;

    /**
     * Shared zero-length arrays for the empty state. freeArrays never caches them because it only
     * takes hash arrays of length 4 or 8.
     */
    private static final int[] EMPTY_INTS = new int[0];
    private static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * hashes[i] is the hash of elements[i], and null counts as 0. The first size hashes are
     * ascending, and equal hashes sit next to each other. The binary search depends on this order.
     */
    public Object[] elements;
    private int[] hashes;

    int size;

    /**
     * Created on the first iterator() call and reused afterwards.
     */
    private ArrayMap2<E, E> mapView;

    /**
     * Create a new empty ArraySet.  The default capacity of the set is 0, and
     * will grow once items are added to it.
     */
    public ArraySet() {
        this(0);
    }

    /**
     * Create a new ArraySet with a given initial capacity.
     */
    public ArraySet(final int capacity) {
        // Capacity 0 shares the empty arrays, so nothing is allocated until the first add.
        if (capacity == 0) {
            this.hashes = EMPTY_INTS;
            this.elements = EMPTY_OBJECTS;
        } else {
            allocArrays(capacity);
        }
        this.size = 0;
    }

    /**
     * Create a new ArraySet with items from the given collection.
     */
    public ArraySet(final Collection<E> set) {
        this();
        // A null collection yields an empty set instead of failing.
        if (set != null) {
            addAll(set);
        }
    }

    /**
     * Make the set empty.  The backing arrays are released.
     */
    @Override
    public final void clear() {
        final int n = this.size;
        if (n != 0) {
            // Once freed, the old arrays may be taken over by another set, so this set moves to
            // the empty arrays and must not touch them again.
            freeArrays(this.hashes, this.elements, n);
            this.hashes = EMPTY_INTS;
            this.elements = EMPTY_OBJECTS;
            this.size = 0;
        }
    }

    /**
     * Check whether a value exists in the set.
     *
     * @param key The value to search for.
     * @return Returns true if the value exists, else false.
     */
    @Override
    public final boolean contains(final Object key) {
        return indexOf(key) >= 0;
    }

    /**
     * Returns the index of a value in the set.
     *
     * @param key The value to search for.
     * @return Returns the index of the value if it exists, else a negative integer.
     */
    public final int indexOf(final Object key) {
        // A null key is looked up through hash 0, the same hash add() stores for null.
        return key == null ? indexOfNull() : indexOfValue(key, key.hashCode());
    }

    // Finds the hash by binary search, then scans the neighbouring entries
    // with the same hash for an equal key.
    private int indexOfValue(final Object key, final int hash) {
        final int N = this.size;
        if (N == 0) {
            // ~0 is -1: not found, insert at index 0.
            return ~0;
        }
        int index = SparseArrayHelper.binarySearchInts(this.hashes, N, hash);

        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            // The search result already encodes the insertion point. For example, -3 means insert
            // at 2.
            return index;
        }

        // If the key at the returned index matches, that's what we want.
        if (key.equals(this.elements[index])) {
            return index;
        }

        // Search for a matching key after the index.
        int end;
        // end is used after the loop: it is left just past the run of equal hashes.
        for (end = index + 1; end < N && this.hashes[end] == hash; end++) {
            if (key.equals(this.elements[end])) {
                return end;
            }
        }

        // Search for a matching key before the index.
        for (int i = index - 1; i >= 0 && this.hashes[i] == hash; i--) {
            if (key.equals(this.elements[i])) {
                return i;
            }
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go.  We use the end of the
        // hash chain to reduce the number of array entries that will
        // need to be copied when inserting.
        return ~end;
    }

    // Same as indexOfValue() for a null key, whose hash is 0; only
    // entries with a 0 hash are searched.
    private int indexOfNull() {
        final int N = this.size;
        if (N == 0) {
            return ~0;
        }
        // Non-null keys whose hashCode is 0 share this run with null; the == null test skips them.
        int index = SparseArrayHelper.binarySearchInts(this.hashes, N, 0);

        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index;
        }

        // If the key at the returned index matches, that's what we want.
        if (null == this.elements[index]) {
            return index;
        }

        // Search for a matching key after the index.
        int end;
        for (end = index + 1; end < N && this.hashes[end] == 0; end++) {
            if (null == this.elements[end]) {
                return end;
            }
        }

        // Search for a matching key before the index.
        for (int i = index - 1; i >= 0 && this.hashes[i] == 0; i--) {
            if (null == this.elements[i]) {
                return i;
            }
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go.  We use the end of the
        // hash chain to reduce the number of array entries that will
        // need to be copied when inserting.
        return ~end;
    }

    /**
     * Leaves hashes and elements at exactly size slots. For sizes 4 and 8 it first tries to pop a
     * cached pair. Any other size, or an empty pool, allocates new arrays.
     */
    private void allocArrays(final int size) {
        if (size == (BASE_SIZE * 2)) {
            synchronized (ArraySet.class) {
                if (pool8 != null) {
                    final Object[] array = pool8;
                    this.elements = array;
                    pool8 = (Object[]) array[0];
                    this.hashes = (int[]) array[1];
                    // Slots 0 and 1 held the list link and the hash array. Clearing them makes the
                    // reused array hold no entries.
                    array[0] = array[1] = null;
                    pool8Size--;
                    return;
                }
            }

        } else if (size == BASE_SIZE) {
            synchronized (ArraySet.class) {
                if (pool4 != null) {
                    final Object[] array = pool4;
                    this.elements = array;
                    pool4 = (Object[]) array[0];
                    this.hashes = (int[]) array[1];
                    array[0] = array[1] = null;
                    pool4Size--;
                    return;
                }
            }
        }

        this.hashes = new int[size];
        this.elements = new Object[size];
    }

    /**
     * The pair is cached only if the hash array length is exactly 4 or 8 and that pool holds fewer
     * than CACHE_SIZE entries; otherwise it is dropped. Callers must not use either array after
     * this call.
     */
    private static void freeArrays(final int[] hashes, final Object[] array, final int size) {
        if (hashes.length == (BASE_SIZE * 2)) {
            synchronized (ArraySet.class) {
                if (pool8Size < CACHE_SIZE) {
                    array[0] = pool8;
                    array[1] = hashes;
                    // Only slots 2 to size-1 are cleared here, because slots 0 and 1 now hold the
                    // list link and the hash array.
                    for (int i = size - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    pool8 = array;
                    pool8Size++;
                }
            }
        } else if (hashes.length == BASE_SIZE) {
            synchronized (ArraySet.class) {
                if (pool4Size < CACHE_SIZE) {
                    array[0] = pool4;
                    array[1] = hashes;
                    for (int i = size - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    pool4 = array;
                    pool4Size++;
                }
            }
        }
    }

    /**
     * Return true if the set contains no items.
     */
    @Override
    public final boolean isEmpty() {
        return this.size <= 0;
    }

    /**
     * Adds the specified object to this set. The set is not modified if it
     * already contains the object.
     *
     * @param value the object to add.
     * @return {@code true} if this set is modified, {@code false} otherwise.
     */
    @Override
    public final boolean add(final E value) {
        final int hash;
        int index;
        if (value == null) {
            hash = 0;
            index = indexOfNull();
        } else {
            hash = value.hashCode();
            index = indexOfValue(value, hash);
        }
        if (index >= 0) {
            return false;
        }

        // Turns the search result back into the insertion point. For example, -3 becomes 2.
        index = ~index;
        if (this.size >= this.hashes.length) {
            // Growth steps are 0 to 4, then 4 to 8, then by half: 8 to 12, 12 to 18. The first two
            // steps match the pooled sizes.
            final int n = this.size >= (BASE_SIZE * 2) ? (this.size + (this.size >> 1))
                    : (this.size >= BASE_SIZE ? (BASE_SIZE * 2) : BASE_SIZE);

            final int[] ohashes = this.hashes;
            final Object[] oarray = this.elements;
            allocArrays(n);

            if (this.hashes.length > 0) {
                // The arrays are full here, so copying the whole old length copies exactly size
                // entries.
                System.arraycopy(ohashes, 0, this.hashes, 0, ohashes.length);
                System.arraycopy(oarray, 0, this.elements, 0, oarray.length);
            }

            // The old arrays go to a pool only after their contents have been copied out.
            freeArrays(ohashes, oarray, this.size);
        }

        // Shifts the tail right by one to open the slot, which keeps the hashes ascending.
        if (index < this.size) {
            System.arraycopy(this.hashes, index, this.hashes, index + 1, this.size - index);
            System.arraycopy(this.elements, index, this.elements, index + 1,
                    this.size - index);
        }

        this.hashes[index] = hash;
        this.elements[index] = value;
        this.size++;
        return true;
    }

    /**
     * Removes the specified object from this set.
     *
     * @param object the object to remove.
     * @return {@code true} if this set was modified, {@code false} otherwise.
     */
    @Override
    public final boolean remove(final Object object) {
        final int index = indexOf(object);
        if (index >= 0) {
            removeAt(index);
            return true;
        }
        return false;
    }

    /**
     * Remove the value at the given index.
     *
     * @param index The desired index, must be between 0 and {@link #size()}-1.
     * @return Returns the value that was stored at this index.
     */
    @SuppressWarnings("unchecked")
    public final E removeAt(final int index) {
        // Read before any shift or release, since both may overwrite the slot.
        final Object old = this.elements[index];
        // Removing the last element hands the arrays to a pool and returns the set to the empty
        // arrays.
        if (this.size <= 1) {
            freeArrays(this.hashes, this.elements, this.size);
            this.hashes = EMPTY_INTS;
            this.elements = EMPTY_OBJECTS;
            this.size = 0;
        } else {
            // Shrinks only when capacity is above 8 and under a third of it is used. For example,
            // capacity 30 with size 9 gets capacity 13 (9 plus 4); a size of 8 or less gets 8.
            if (this.hashes.length > (BASE_SIZE * 2) && this.size < this.hashes.length / 3) {
                final int n = this.size > (BASE_SIZE * 2) ? (this.size + (this.size >> 1))
                        : (BASE_SIZE * 2);
                final int[] ohashes = this.hashes;
                final Object[] oarray = this.elements;
                allocArrays(n);
                // size is decremented before copying, so size - index is the number of entries
                // after the removed one.
                this.size--;
                if (index > 0) {
                    System.arraycopy(ohashes, 0, this.hashes, 0, index);
                    System.arraycopy(oarray, 0, this.elements, 0, index);
                }
                if (index < this.size) {
                    System.arraycopy(ohashes, index + 1, this.hashes, index, this.size - index);
                    System.arraycopy(oarray, index + 1, this.elements, index, this.size - index);
                }
            } else {
                this.size--;
                if (index < this.size) {
                    System.arraycopy(this.hashes, index + 1, this.hashes, index, this.size - index);
                    System.arraycopy(this.elements, index + 1, this.elements, index, this.size - index);
                }
                // Clears the vacated last slot so the array keeps no reference to the removed
                // element.
                this.elements[this.size] = null;
            }
        }
        return (E) old;
    }

    /**
     * Return the number of items in this set.
     */
    @Override
    public final int size() {
        return this.size;
    }

    /**
     * Return an array with a copy of all values in the set.
     */
    @Override
    public final Object[] toArray() {
        Object[] array = new Object[this.size];
        final int n = this.size;
        System.arraycopy(this.elements, 0, array, 0, n);
        return array;
    }

    /**
     * Return an array with a copy of all values in the set.  If the given
     * array is not large enough, a new array is allocated.
     */
    @Override
    public final <T> T[] toArray(T[] array) {
        // For a too-small array, a new array with the same runtime component type is made, and the
        // caller's array is left untouched.
        if (array.length < this.size) {
            @SuppressWarnings("unchecked") final T[] newArray
                    = (T[]) Array.newInstance(array.getClass().getComponentType(), this.size);
            array = newArray;
        }
        final int n = this.size;
        System.arraycopy(this.elements, 0, array, 0, n);
        final int length = array.length;
        final int size = this.size;
        // A larger array gets null right after the last element, as the Collection contract asks.
        if (length > size) {
            array[size] = null;
        }
        return array;
    }

    /**
     * Returns {@code true} if this set is equal to the given object. Two sets
     * are equal if they both contain the same number of elements, and each
     * element of this set is contained in the other.
     *
     * @param object the object to compare this set with.
     * @return boolean {@code true} if the object is the same as this object,
     * and {@code false} if it is different from this object.
     */
    @Override
    public final boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof Set) {
            final Set<?> s = (Set<?>) object;
            if (size() != s.size()) {
                return false;
            }
            // contains on the other set may throw for null or for a foreign element type. Either
            // case counts as not equal.
            try {
                for (int i = 0; i < this.size; i++) {
                    if (!s.contains(this.elements[i])) {
                        return false;
                    }
                }
            } catch (final NullPointerException ignored) {
                return false;
            } catch (final ClassCastException ignored) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the hash code value for this array set.
     *
     * @return the hash of this ArraySet.
     */
    @Override
    public final int hashCode() {
        // The sum of element hash codes, with null as 0, is the value Set.hashCode defines, so
        // equal sets of other Set types hash alike.
        final int[] hashes = this.hashes;
        int result = 0;
        for (int i = 0, v = this.size; i < v; i++) {
            result += hashes[i];
        }
        return result;
    }

    /**
     * Return a string of the contents of this ArraySet in the form {val1, val2, ...}.
     * Note that if this contains itself the string will be rendered as {val1, (this Set), ...}.
     */
    @Override
    public final String toString() {
        if (this.isEmpty()) {
            return "{}";
        }
        // 14 characters per element is only an initial capacity; the builder grows as needed.
        final StringBuilder buffer = new StringBuilder(this.size * 14);
        buffer.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            final Object value = this.elements[i];
            // An element that is this set itself prints a placeholder instead of recursing without
            // end.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Set)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    /**
     * Return an Iterator over the values in this set.
     */
    @Override
    public final Iterator<E> iterator() {
        if (this.mapView == null) {
            // The adapter reports the set elements as both keys and values. Removals and clears go
            // back to this set, and map-only operations throw UnsupportedOperationException.
            this.mapView = new ArrayMap2<E, E>() {

                @Override
                protected int size2() {
                    return ArraySet.this.size;
                }

                @Override
                protected Object getValueAt(final int index, final int offset) {
                    return ArraySet.this.elements[index];
                }

                @Override
                protected int indexOfKey(final Object key) {
                    return ArraySet.this.indexOf(key);
                }

                @Override
                protected int indexOfValue(final Object key) {
                    return ArraySet.this.indexOf(key);
                }

                @Override
                protected Map backingMap() {
                    throw new UnsupportedOperationException("not a map");
                }

                @Override
                protected void putEntry(final E key, final E value) {
                    ArraySet.this.add(key);
                }

                @Override
                protected E setValueAt(final int index, final E value) {
                    throw new UnsupportedOperationException("not a map");
                }

                @Override
                protected void removeAt(final int index) {
                    ArraySet.this.removeAt(index);
                }

                @Override
                protected void clearEntries() {
                    ArraySet.this.clear();
                }
            };
        }
        return this.mapView.keySet().iterator();
    }

    public
    @Override
    final boolean containsAll(final Collection<?> collection) {
        // An empty collection gives true.
        final Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    public
    @Override
    final boolean addAll(final Collection<? extends E> collection) {
        // Pre-sizes to the current size plus the collection size so the add calls below need no
        // growth. Duplicates just leave spare capacity.
        final int N = this.size + collection.size();
        final int[] ohashes = this.hashes;
        final int hl = ohashes.length;
        boolean added = false;
        if (hl < N) {
            final Object[] oarray = this.elements;
            allocArrays(N);
            if (this.size > 0) {
                System.arraycopy(ohashes, 0, this.hashes, 0, this.size);
                System.arraycopy(oarray, 0, this.elements, 0, this.size);
            }
            freeArrays(ohashes, oarray, this.size);
        }
        for (final E elem : collection) {
            // add keeps the hash order and skips values already present, so added is true only if
            // at least one value was new.
            added |= add(elem);
        }
        return added;
    }

    public
    @Override
    final boolean removeAll(final Collection<?> collection) {
        boolean removed = false;
        for (final Object elem : collection) {
            removed |= remove(elem);
        }
        return removed;
    }

    public
    @Override
    final boolean retainAll(final Collection<?> collection) {
        boolean removed = false;
        // Walks backward because removeAt shifts only later entries, so the indices still to visit
        // stay valid.
        for (int i = this.size - 1; i >= 0; i--) {
            final Object o = this.elements[i];
            if (!collection.contains(o)) {
                removeAt(i);
                removed = true;
            }
        }
        return removed;
    }
}
