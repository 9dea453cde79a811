/*
 * Supplies the Set and Collection views of a map whose entries sit at integer indexes: a key set,
 * an entry set and a value collection. The views read and write through abstract index-based
 * methods that a subclass implements. getValueAt(index, column) gives the key at column 0 or the
 * value at column 1. indexOfKey and indexOfValue return a negative number when nothing matches.
 * keySet creates its view on first call and keeps it in a field. The iterators keep their own
 * position and end counters and step both back on remove, relying on removeAt moving later entries
 * down by one place.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public abstract class ArrayMap2<K, V> {

    // column selectors for getValueAt
    private static final int KEY = 0;
    private static final int VAL = 1;

    KeySet keySetView;

    EntrySet entrySetView;

    ValuesView valuesView;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    ArrayMap2() {
    }

    /**
     * Drops every key of map that collection does not contain, removing through the key iterator,
     * and reports whether the size changed. Example: map keys {a, b, c} with collection [a, c]
     * removes b, the size goes from 3 to 2, and the result is true.
     */
    public static <K, V> boolean retainMapKeys(Map<K, V> map, Collection<?> collection) {
        int oldSize = map.size();
        for (Iterator<K> it = map.keySet().iterator(); it.hasNext(); ) {
            if (!collection.contains(it.next())) {
                it.remove();
            }
        }
        return oldSize != map.size();
    }

    protected abstract int size2();

    /**
     * Must return a negative value when the key is absent, because every caller tests the result
     * for < 0 or >= 0.
     */
    protected abstract int indexOfKey(Object key);

    protected abstract int indexOfValue(Object value);

    /**
     * column is KEY (0) for the key or VAL (1) for the value at index, and callers pass indexes
     * from 0 to size2() - 1.
     */
    protected abstract Object getValueAt(int index, int column);

    protected abstract void clearEntries();

    /**
     * The key set's containsAll, removeAll and retainAll work on this Map instead of on the index
     * methods.
     */
    protected abstract Map<K, V> backingMap();

    /**
     * Its return value is what MapEntryIterator.setValue hands back.
     */
    protected abstract V setValueAt(int index, V value);

    /**
     * Callers expect later entries to move down one index after a removal, because both iterators
     * and the ValuesView bulk removals read the same index again next.
     */
    protected abstract void removeAt(int index);

    /**
     * Only EntrySet.addAll calls this.
     */
    protected abstract void putEntry(K key, V value);

    /**
     * Copies one column, keys or values, into a new Object array sized to the current size2().
     */
    public final Object[] toArrayInternal(int column) {
        int size = size2();
        Object[] result = new Object[size];
        for (int i = 0; i < size; i++) {
            result[i] = getValueAt(i, column);
        }
        return result;
    }

    /**
     * Follows the Collection.toArray(T[]) rule: an array that is too small is replaced by a new
     * one of the same component type made through reflection, and a larger one gets null right
     * after the last copied item. Example: a has length 5 and size2() is 3, so a[0..2] are filled,
     * a[3] becomes null and a[4] is left as it was.
     */
    @SuppressWarnings("unchecked")
    public final <T> T[] toArrayTyped(T[] a, int column) {
        int size = size2();
        if (a.length < size) {
            a = (T[]) Array.newInstance(a.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            a[i] = (T) getValueAt(i, column);
        }
        if (a.length > size) {
            a[size] = null;
        }
        return a;
    }

    /**
     * Equal when both are the same object, or when the other is a Set of the same size that set
     * fully contains. A NullPointerException or ClassCastException from containsAll counts as not
     * equal.
     */
    public static <T> boolean setEquals(Set<T> set, Object object) {
        if (set == object) {
            return true;
        }
        if (object instanceof Set) {
            Set<?> s = (Set<?>) object;
            try {
                return set.size() == s.size() && set.containsAll(s);
            } catch (NullPointerException ignored) {
                return false;
            } catch (ClassCastException ignored) {
                return false;
            }
        }
        return false;
    }

    /**
     * Built on the first call and reused afterwards, so every call returns the same view.
     */
    public final Set<K> keySet() {
        if (keySetView == null) {
            keySetView = new KeySet();
        }
        return keySetView;
    }

    /**
     * Walks one column by index, from 0 up to the size2() taken when the iterator was made.
     */
    final class ColumnIterator<T> implements Iterator<T> {
        final int column;
        int cursor;
        int limit;
        /**
         * next sets this and remove clears it, which allows one remove per next.
         */
        boolean canRemove = false;

        ColumnIterator(int column) {
            this.column = column;
            limit = size2();
        }

        @Override
        public final boolean hasNext() {
            return cursor < limit;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            T result = (T) getValueAt(cursor, column);
            cursor++;
            canRemove = true;
            return result;
        }

        @Override
        public final void remove() {
            if (!canRemove) {
                throw new IllegalStateException();
            }
            // Stepping cursor and limit back before removeAt makes the entry that moves into the
            // removed slot the next one returned. Example: with size 3, next returns index 0 and
            // leaves cursor at 1; remove then sets cursor to 0 and limit to 2 and removes index 0,
            // so the following next returns the entry that was at index 1.
            cursor--;
            limit--;
            canRemove = false;
            removeAt(cursor);
        }
    }

    /**
     * Entry-set view: only addAll, clear and the read methods work, while add, remove, removeAll,
     * retainAll and both toArray methods throw UnsupportedOperationException.
     */
    final class EntrySet implements Set<Map.Entry<K, V>> {
        @Override
        public final boolean add(Map.Entry<K, V> eKVEntry) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean addAll(Collection<? extends Map.Entry<K, V>> collection) {
            // The result compares the size before and after the loop, so it is true only if the
            // batch left a different number of entries.
            int oldSize = size2();
            for (Map.Entry<K, V> entry : collection) {
                putEntry(entry.getKey(), entry.getValue());
            }
            return oldSize != size2();
        }

        @Override
        public final void clear() {
            clearEntries();
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        @Override
        public final boolean contains(Object object) {
            if (!(object instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) object;
            // An entry counts as contained when its key is found and the stored value matches its
            // value under SparseArrayHelper.objectEquals.
            int index = indexOfKey(entry.getKey());
            if (index < 0) {
                return false;
            }
            Object foundVal = getValueAt(index, VAL);
            return SparseArrayHelper.objectEquals(foundVal, entry.getValue());
        }

        @Override
        public final boolean containsAll(Collection<?> collection) {
            for (Object obj : collection) {
                if (!contains(obj)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final boolean isEmpty() {
            return size2() == 0;
        }

        @Override
        public final Iterator<Map.Entry<K, V>> iterator() {
            // The returned iterator also serves as the Map.Entry for each step.
            return new MapEntryIterator();
        }

        @Override
        public final boolean remove(Object object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean removeAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean retainAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final int size() {
            return size2();
        }

        @Override
        public final Object[] toArray() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final <T> T[] toArray(T[] array) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean equals(Object object) {
            return setEquals(this, object);
        }

        @Override
        public final int hashCode() {
            // Sums key hash XOR value hash over all entries, counting null as 0, which is the
            // value the Set and Map.Entry hash rules give. Example: one entry with key hash 6 and
            // value hash 3 gives 6 ^ 3 = 5.
            int result = 0;
            for (int i = size2() - 1; i >= 0; i--) {
                Object value0 = getValueAt(i, KEY);
                Object value1 = getValueAt(i, VAL);
                int hash0 = value0 != null ? value0.hashCode() : 0;
                int hash1 = value1 != null ? value1.hashCode() : 0;
                result += hash0 ^ hash1;
            }
            return result;
        }
    }

    /**
     * Key-set view: contains and remove go through indexOfKey, the bulk queries go through
     * backingMap(), and add and addAll throw UnsupportedOperationException.
     */
    final class KeySet implements Set<K> {

        @Override
        public final boolean add(K object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean addAll(Collection<? extends K> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void clear() {
            clearEntries();
        }

        @Override
        public final boolean contains(Object object) {
            return indexOfKey(object) >= 0;
        }

        @Override
        public final boolean containsAll(Collection<?> collection) {
            Map<K, V> backingMap = backingMap();
            for (Object o : collection) {
                if (!backingMap.containsKey(o)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final boolean isEmpty() {
            return size2() == 0;
        }

        @Override
        public final Iterator<K> iterator() {
            return new ColumnIterator<>(KEY);
        }

        @Override
        public final boolean remove(Object object) {
            int index = indexOfKey(object);
            if (index >= 0) {
                // Removing the key removes its whole entry, value included.
                removeAt(index);
                return true;
            }
            return false;
        }

        @Override
        public final boolean removeAll(Collection<?> collection) {
            Map<K, V> backingMap = backingMap();
            final int oldSize = backingMap.size();
            for (Object o : collection) {
                // Keys that are absent leave the map unchanged, and the result is true only if the
                // size dropped.
                backingMap.remove(o);
            }
            return oldSize != backingMap.size();
        }

        @Override
        public final boolean retainAll(Collection<?> collection) {
            return retainMapKeys(backingMap(), collection);
        }

        @Override
        public final int size() {
            return size2();
        }

        @Override
        public final Object[] toArray() {
            return toArrayInternal(KEY);
        }

        @Override
        public final <T> T[] toArray(T[] array) {
            return toArrayTyped(array, KEY);
        }

        @Override
        public final boolean equals(Object object) {
            return setEquals(this, object);
        }

        @Override
        public final int hashCode() {
            int result = 0;
            // Sums the key hashes with null counted as 0, which matches the Set hashCode rule.
            for (int i = size2() - 1; i >= 0; i--) {
                Object value = getValueAt(i, KEY);
                result += value != null ? value.hashCode() : 0;
            }
            return result;
        }
    }

    /**
     * An entry iterator whose next returns the iterator itself, so one object stands for whichever
     * entry currentIndex points at. An entry kept across a later next call reads the new position.
     */
    final class MapEntryIterator implements Iterator, Map.Entry<K, V> {
        /**
         * Starts at -1 so the first next lands on index 0, and endIndex is the last index as of
         * creation.
         */
        int currentIndex = -1;

        int endIndex = size2() - 1;

        /**
         * True between next and remove; every Map.Entry method throws IllegalStateException while
         * it is false.
         */
        boolean valid = false;

        @Override
        public final boolean hasNext() {
            return currentIndex < endIndex;
        }

        @Override
        public final void remove() {
            if (!valid) {
                throw new IllegalStateException();
            }
            // removeAt runs first and the position then steps back, so the following next lands on
            // the entry that moved into this slot.
            removeAt(currentIndex);
            currentIndex--;
            endIndex--;
            valid = false;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final K getKey() {
            if (!valid) {
                throw new IllegalStateException(
                        "This container does not support retaining Map.Entry objects");
            }
            return (K) getValueAt(currentIndex, KEY);
        }

        @SuppressWarnings("unchecked")
        @Override
        public final V getValue() {
            if (!valid) {
                throw new IllegalStateException(
                        "This container does not support retaining Map.Entry objects");
            }
            return (V) getValueAt(currentIndex, VAL);
        }

        @Override
        public final V setValue(V object) {
            if (!valid) {
                throw new IllegalStateException(
                        "This container does not support retaining Map.Entry objects");
            }
            return setValueAt(currentIndex, object);
        }

        @SuppressWarnings("rawtypes")
        @Override
        public final boolean equals(Object object) {
            if (!valid) {
                throw new IllegalStateException(
                        "This container does not support retaining Map.Entry objects");
            }
            if (!(object instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) object;
            // Matches any Map.Entry whose key and value are equal to the current ones under
            // SparseArrayHelper.objectEquals.
            return SparseArrayHelper.objectEquals(entry.getKey(), getValueAt(currentIndex, KEY)) &&
                    SparseArrayHelper.objectEquals(entry.getValue(), getValueAt(currentIndex, VAL));

        }

        @Override
        public final int hashCode() {
            if (!valid) {
                throw new IllegalStateException(
                        "This container does not support retaining Map.Entry objects");
            }

            final Object valKey = getValueAt(currentIndex, KEY);
            final Object valValue = getValueAt(currentIndex, VAL);

            final int keyHash = valKey != null ? valKey.hashCode() : 0;
            final int valueHash = valValue != null ? valValue.hashCode() : 0;
            // Key hash XOR value hash with nulls as 0, as the Map.Entry contract defines.
            return keyHash ^ valueHash;
        }

        @Override
        public final String toString() {
            // Reads through getKey and getValue, so it also throws when no entry is current.
            return getKey() + "=" + getValue();
        }

        @Override
        public final Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            currentIndex++;
            valid = true;
            return this;
        }
    }

    /**
     * Value-collection view: contains and remove use indexOfValue, so remove deletes the entry at
     * the index that method returns. add and addAll throw UnsupportedOperationException.
     */
    final class ValuesView implements Collection<V> {
        @Override
        public final boolean add(V object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean addAll(Collection<? extends V> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void clear() {
            clearEntries();
        }

        @Override
        public final boolean contains(Object object) {
            return indexOfValue(object) >= 0;
        }

        @Override
        public final boolean containsAll(Collection<?> collection) {
            for (Object obj : collection) {
                if (!contains(obj)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final boolean isEmpty() {
            return size2() == 0;
        }

        @Override
        public final Iterator<V> iterator() {
            return new ColumnIterator<>(VAL);
        }

        @Override
        public final boolean remove(Object object) {
            int index = indexOfValue(object);
            if (index >= 0) {
                removeAt(index);
                return true;
            }
            return false;
        }

        @Override
        public final boolean removeAll(Collection<?> collection) {
            int oldSize = size2();
            boolean result = false;
            // Scans by index, and after each removeAt both i and oldSize step back so the value
            // that moved into slot i is tested too. Example: values [x, y, x] with collection [x]
            // remove index 0, keep y, then remove the new index 1, leaving [y] and returning true.
            for (int i = 0; i < oldSize; i++) {
                if (collection.contains(getValueAt(i, VAL))) {
                    removeAt(i);
                    i--;
                    oldSize--;
                    result = true;
                }
            }
            return result;
        }

        @Override
        public final boolean retainAll(Collection<?> collection) {
            int oldSize = size2();
            boolean result = false;
            // Same scan as removeAll with the test inverted, so it removes the values the
            // collection lacks.
            for (int i = 0; i < oldSize; i++) {
                if (!collection.contains(getValueAt(i, VAL))) {
                    removeAt(i);
                    i--;
                    oldSize--;
                    result = true;
                }
            }
            return result;
        }

        @Override
        public final int size() {
            return size2();
        }

        @Override
        public final Object[] toArray() {
            return toArrayInternal(VAL);
        }

        @Override
        public final <T> T[] toArray(T[] array) {
            return toArrayTyped(array, VAL);
        }
    }
}
