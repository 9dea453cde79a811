// Stand-in for Realm Java's io.realm.internal.ColumnInfo: a generated proxy's map from field names
// to column indexes.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public abstract class ColumnInfo {

    private final Map<String, Long> indexes;

    protected ColumnInfo(int mapSize) {
        indexes = new HashMap<>(mapSize);
    }

    public long getColumnIndex(String javaName) {
        Long index = indexes.get(javaName);
        return index == null ? -1 : index;
    }

    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        long index = objectSchemaInfo.getColumnIndex(internalName);
        indexes.put(javaName, index);
        return index;
    }

    /** A backlink field: computed from linkedClassName's linkedFieldName, so it has no column. */
    protected final void addLinkedColumnDetails(OsSchemaInfo schemaInfo, String javaName, String linkedClassName, String linkedFieldName) {
        // Only checks that the linked class and field exist; Realm's ColumnInfo also keeps the
        // linked class name for this field.
        schemaInfo.getObjectSchemaInfo(linkedClassName).getColumnIndex(linkedFieldName);
        indexes.put(javaName, -1L);
    }

    /** Copies the subclass's column indexes from src to dst. */
    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
