// Stand-in for Realm Java's io.realm.internal.objectstore.OsObjectBuilder: gathers the cells of one
// row, then adds the row to its Table or writes them over the row with the same primary key.
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OsObjectBuilder {

    private final Table table;
    private final Map<Long, Object> cells = new LinkedHashMap<>();
    private final Map<Long, List<Long>> lists = new LinkedHashMap<>();

    /**
     * maxColumnIndex and flags are ignored, so no ImportFlag such as CHECK_SAME_VALUES_BEFORE_SET
     * takes effect here, unlike in Realm.
     */
    public OsObjectBuilder(Table table, long maxColumnIndex, Set<ImportFlag> flags) {
        this.table = table;
    }

    public void addInteger(long columnIndex, Number value) {
        cells.put(columnIndex, value == null ? null : value.longValue());
    }

    public void addString(long columnIndex, String value) {
        cells.put(columnIndex, value);
    }

    public void addBoolean(long columnIndex, Boolean value) {
        cells.put(columnIndex, value);
    }

    public void addDate(long columnIndex, Date value) {
        cells.put(columnIndex, value);
    }

    public void addNull(long columnIndex) {
        cells.put(columnIndex, null);
    }

    /** Links the row of a managed object. */
    public void addObject(long columnIndex, RealmModel object) {
        cells.put(columnIndex, object == null ? null : rowOf(object));
    }

    /** Links the rows of a list of managed objects. */
    public void addObjectList(long columnIndex, RealmList<? extends RealmModel> list) {
        List<Long> rows = new ArrayList<>();
        if (list != null) {
            for (RealmModel object : list) {
                rows.add(rowOf(object));
            }
        }
        lists.put(columnIndex, rows);
    }

    public UncheckedRow createNewObject() {
        return writeLists(table.getUncheckedRow(table.addRow(cells)));
    }

    /** Writes the cells over the row whose primary key (the generated code adds it first) matches. */
    public void updateExistingObject() {
        Map.Entry<Long, Object> key = cells.entrySet().iterator().next();
        Object value = key.getValue();
        long row = value == null ? table.findFirstNull(key.getKey())
                : value instanceof String ? table.findFirstString(key.getKey(), (String) value)
                : table.findFirstLong(key.getKey(), (Long) value);
        if (row == Table.NO_MATCH) {
            throw new IllegalStateException("No row with this primary key in " + table.getName());
        }
        table.updateRow(row, cells);
        writeLists(table.getUncheckedRow(row));
    }

    public void updateExistingTopLevelObject() {
        updateExistingObject();
    }

    /** Nothing is buffered beyond this builder's own cells. */
    public void flush() {
    }

    private UncheckedRow writeLists(UncheckedRow row) {
        for (Map.Entry<Long, List<Long>> e : lists.entrySet()) {
            OsList list = new OsList(row, e.getKey());
            for (long target : e.getValue()) {
                list.addRow(target);
            }
        }
        return row;
    }

    private static long rowOf(RealmModel object) {
        return ((RealmObjectProxy) object).realmGet$proxyState().row.getIndex();
    }
}
