// Stand-in for Realm Java's io.realm.internal.OsList: a list cell holding the indexes of linked
// rows. nativePtr is a handle the static native* calls look the list up by.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OsList {

    private static final Map<Long, OsList> HANDLES = new ConcurrentHashMap<>();

    public final long nativePtr;
    private final List<Long> rows = new ArrayList<>();

    /** The (empty) list cell at columnIndex of row. */
    public OsList(UncheckedRow row, long columnIndex) {
        // Here nativePtr is a map key counted from 1, not a pointer to native memory as in Realm.
        nativePtr = HANDLES.size() + 1L;
        HANDLES.put(nativePtr, this);
        // This puts a new empty list in the cell and drops any list already there, while Realm's
        // OsList opens the row's existing list.
        row.getTable().set(columnIndex, row.getIndex(), this);
    }

    public static long nativeSize(long nativePtr) {
        return HANDLES.get(nativePtr).size();
    }

    public static void nativeRemoveAll(long nativePtr) {
        HANDLES.get(nativePtr).removeAll();
    }

    public synchronized long size() {
        return rows.size();
    }

    public synchronized void addRow(long rowIndex) {
        rows.add(rowIndex);
    }

    public synchronized void setRow(int position, long rowIndex) {
        rows.set(position, rowIndex);
    }

    public synchronized void removeAll() {
        rows.clear();
    }
}
