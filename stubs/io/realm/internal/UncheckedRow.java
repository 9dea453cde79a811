// Stand-in for Realm Java's io.realm.internal.UncheckedRow: a Row backed by its Table's cells.
package io.realm.internal;

import java.util.Date;

public class UncheckedRow implements Row {

    private final Table table;
    private final long index;

    UncheckedRow(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    @Override
    public long getIndex() {
        return index;
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public long getLong(long columnIndex) {
        Object v = table.get(columnIndex, index);
        return v == null ? 0 : (Long) v;
    }

    @Override
    public boolean getBoolean(long columnIndex) {
        return Boolean.TRUE.equals(table.get(columnIndex, index));
    }

    @Override
    public String getString(long columnIndex) {
        return (String) table.get(columnIndex, index);
    }

    @Override
    public Date getDate(long columnIndex) {
        return (Date) table.get(columnIndex, index);
    }

    @Override
    public boolean isNull(long columnIndex) {
        return table.get(columnIndex, index) == null;
    }

    @Override
    public boolean isNullLink(long columnIndex) {
        return table.get(columnIndex, index) == null;
    }

    @Override
    public long getLink(long columnIndex) {
        Object v = table.get(columnIndex, index);
        return v == null ? Table.NO_MATCH : (Long) v;
    }

    @Override
    public OsList getModelList(long columnIndex) {
        Object v = table.get(columnIndex, index);
        return v instanceof OsList ? (OsList) v : new OsList(this, columnIndex);
    }

    @Override
    public void setLong(long columnIndex, long value) {
        table.setLong(columnIndex, index, value);
    }

    @Override
    public void setBoolean(long columnIndex, boolean value) {
        table.setBoolean(columnIndex, index, value);
    }

    @Override
    public void setString(long columnIndex, String value) {
        table.setString(columnIndex, index, value);
    }

    @Override
    public void setDate(long columnIndex, Date date) {
        table.setDate(columnIndex, index, date);
    }

    @Override
    public void setNull(long columnIndex) {
        table.setNull(columnIndex, index);
    }

    @Override
    public void setLink(long columnIndex, long value) {
        table.setLink(columnIndex, index, value);
    }

    @Override
    public void nullifyLink(long columnIndex) {
        table.setNull(columnIndex, index);
    }

    @Override
    public void checkIfAttached() {
        if (index < 0 || index >= table.size()) {
            throw new IllegalStateException("Object is no longer managed by Realm. Has it been deleted?");
        }
    }
}
