// Stand-in for Realm Java's io.realm.internal.Table: a named in-memory table of rows, each a map
// from column index to cell value (a link cell holds the target row's index).
package io.realm.internal;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Table {

    public static final long NO_MATCH = -1;

    private final String name;
    private final List<Map<Long, Object>> rows = new ArrayList<>();

    public Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized long size() {
        return rows.size();
    }

    /** Adds a row holding cells and returns its index. */
    public synchronized long addRow(Map<Long, Object> cells) {
        rows.add(new HashMap<>(cells));
        return rows.size() - 1;
    }

    synchronized Object get(long columnIndex, long rowIndex) {
        return rows.get((int) rowIndex).get(columnIndex);
    }

    synchronized void set(long columnIndex, long rowIndex, Object value) {
        rows.get((int) rowIndex).put(columnIndex, value);
    }

    /** Writes cells over the row at rowIndex. */
    public synchronized void updateRow(long rowIndex, Map<Long, Object> cells) {
        rows.get((int) rowIndex).putAll(cells);
    }

    private synchronized long findFirst(long columnIndex, Object value) {
        for (int i = 0; i < rows.size(); i++) {
            if (Objects.equals(rows.get(i).get(columnIndex), value)) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public long findFirstLong(long columnIndex, long value) {
        return findFirst(columnIndex, value);
    }

    public long findFirstString(long columnIndex, String value) {
        return findFirst(columnIndex, value);
    }

    public long findFirstNull(long columnIndex) {
        return findFirst(columnIndex, null);
    }

    public UncheckedRow getUncheckedRow(long rowIndex) {
        return new UncheckedRow(this, rowIndex);
    }

    public UncheckedRow getCheckedRow(long rowIndex) {
        if (rowIndex < 0 || rowIndex >= size()) {
            throw new IllegalArgumentException("Row index out of range: " + rowIndex);
        }
        return new UncheckedRow(this, rowIndex);
    }

    public void setNull(long columnIndex, long rowIndex) {
        set(columnIndex, rowIndex, null);
    }

    public void setString(long columnIndex, long rowIndex, String value) {
        set(columnIndex, rowIndex, value);
    }

    public void setLong(long columnIndex, long rowIndex, long value) {
        set(columnIndex, rowIndex, value);
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value) {
        set(columnIndex, rowIndex, value);
    }

    public void setDate(long columnIndex, long rowIndex, Date date) {
        set(columnIndex, rowIndex, date);
    }

    public void setLink(long columnIndex, long rowIndex, long targetRowIndex) {
        set(columnIndex, rowIndex, targetRowIndex);
    }
}
