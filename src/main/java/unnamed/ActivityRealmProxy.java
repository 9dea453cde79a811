/*
 * Binds an Activity model to one row of the "Activity" table, so getters and setters go straight
 * to the stored row, and copies unmanaged activities into a Realm. ActivityColumnInfo resolves the
 * column indices once. realm$injectObjectContext binds a new proxy to the row held by the thread's
 * object context, so that context is set before a proxy is constructed and cleared afterwards.
 * copyOrUpdate inserts a new row, or with update set overwrites the row with the same id, and
 * records each result in a shared cache; ActivityEntityRealmProxy calls it with that cache when
 * copying an entry's activity link.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import io.realm.BaseRealm;
import io.realm.internal.ColumnInfo;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

public final class ActivityRealmProxy extends Activity implements RealmObjectProxy, ActivityProxy {

    /**
     * Column indices of the five persisted fields, resolved by name from the "Activity" object
     * schema.
     */
    public static final class ActivityColumnInfo extends ColumnInfo {
        long idIndex;
        long nameIndex;
        long frequencyIndex;
        long pointsIndex;
        long imageUrlIndex;
        /**
         * Taken from the native schema and used to size the OsObjectBuilder that fills a row.
         */
        long maxColumnIndexValue;

        ActivityColumnInfo(OsSchemaInfo schemaInfo) {
            // Five matches the number of addColumnDetails calls below.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Activity");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.frequencyIndex = addColumnDetails("frequency", "frequency", objectSchemaInfo);
            this.pointsIndex = addColumnDetails("points", "points", objectSchemaInfo);
            this.imageUrlIndex = addColumnDetails("imageUrl", "imageUrl", objectSchemaInfo);
            this.maxColumnIndexValue = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        /**
         * Copies all indices from src into dst; both arguments are cast to ActivityColumnInfo.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final ActivityColumnInfo src2 = (ActivityColumnInfo) src;
            final ActivityColumnInfo dst2 = (ActivityColumnInfo) dst;
            dst2.idIndex = src2.idIndex;
            dst2.nameIndex = src2.nameIndex;
            dst2.frequencyIndex = src2.frequencyIndex;
            dst2.pointsIndex = src2.pointsIndex;
            dst2.imageUrlIndex = src2.imageUrlIndex;
            dst2.maxColumnIndexValue = src2.maxColumnIndexValue;
        }
    }

    /**
     * Expected table layout, built once at class load and returned by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ActivityColumnInfo columnInfo;
    private ProxyState<Activity> proxyState;

    /**
     * After this call setters write through to the row and realmSet$id throws.
     */
    public ActivityRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Takes Realm, row, column info, default handling and excluded fields from the thread's object
     * context; a second call on a bound proxy returns without rebinding.
     */
    @Override
    public final void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ActivityColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    @SuppressWarnings("cast")
    public final long realmGet$id() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.idIndex);
    }

    /**
     * The primary key cannot be reassigned: a value given during construction is ignored, and any
     * later call throws once checkIfValid passes.
     */
    @Override
    public final void realmSet$id(long value) {
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.realm.checkIfValid();
        // Primary Key
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$name() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.nameIndex);
    }

    /**
     * name is nullable, so null clears the column instead of storing a string. During construction
     * this happens only when defaults are accepted, through the row's table; frequency and
     * imageUrl behave the same way.
     */
    @Override
    public final void realmSet$name(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        // After construction the Realm is checked first, then null is written with setNull and any
        // other value with setString.
        if (value == null) {
            proxyState.row.setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.row.setString(columnInfo.nameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$frequency() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.frequencyIndex);
    }

    @Override
    public final void realmSet$frequency(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.frequencyIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.frequencyIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.frequencyIndex);
            return;
        }
        proxyState.row.setString(columnInfo.frequencyIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final long realmGet$points() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.pointsIndex);
    }

    /**
     * points is required, so a long is always stored; during construction it is written only when
     * defaults are accepted.
     */
    @Override
    public final void realmSet$points(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.pointsIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.pointsIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$imageUrl() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.imageUrlIndex);
    }

    @Override
    public final void realmSet$imageUrl(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.imageUrlIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.imageUrlIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.imageUrlIndex);
            return;
        }
        proxyState.row.setString(columnInfo.imageUrlIndex, value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new ActivityColumnInfo with indices resolved for the given schema.
     */
    @SuppressWarnings("cast")
    public static ActivityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ActivityColumnInfo(schemaInfo);
    }

    /**
     * Returns the managed Activity for object: the object itself if it already belongs to this
     * Realm, an earlier copy from cache, the row with the same id when update is set, or otherwise
     * a newly created row.
     */
    public static Activity copyOrUpdate(Realm realm, ActivityColumnInfo columnInfo, Activity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().realm;
                // A Realm object owned by another thread is rejected; one from the same path is
                // returned unchanged.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied in this operation resolves to its earlier copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Activity) cachedRealmObject;
        }

        Activity realmObject = null;
        // update is reassigned to false when no row has this id, so the method falls through to
        // creating one. Example: id 3 with no stored row gives NO_MATCH and a new row.
        if (update) {
            Table table = realm.getTable(Activity.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((ActivityProxy) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                update = false;
            } else {
                try {
                    // Binds the new proxy to the matching row via the thread context, which
                    // finally clears even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ActivityRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Overwrites every column of the matched row, including null strings, with the source's
        // values.
        if (update) {
            ActivityProxy realmObjectSource = (ActivityProxy) object;
            Table table = realm.getTable(Activity.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Add all non-"object reference" fields
            builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
            builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
            builder.addString(columnInfo.frequencyIndex, realmObjectSource.realmGet$frequency());
            builder.addInteger(columnInfo.pointsIndex, realmObjectSource.realmGet$points());
            builder.addString(columnInfo.imageUrlIndex, realmObjectSource.realmGet$imageUrl());

            // Commits the values to the row found by id and returns the proxy bound to it.
            builder.updateExistingObject();
            return realmObject;
        }

        // Returns the copy already cached for this source object, if any, before a new row is
        // created.
        cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Activity) cachedRealmObject;
        }

        ActivityProxy realmObjectSource = (ActivityProxy) object;
        Table table = realm.getTable(Activity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.frequencyIndex, realmObjectSource.realmGet$frequency());
        builder.addInteger(columnInfo.pointsIndex, realmObjectSource.realmGet$points());
        builder.addString(columnInfo.imageUrlIndex, realmObjectSource.realmGet$imageUrl());

        // Create the underlying object and cache it
        UncheckedRow row = builder.createNewObject();
        // The new proxy is bound to the created row through the context, which is cleared
        // immediately afterwards.
        BaseRealm.RealmObjectContext copyContext = BaseRealm.objectContext.get();
        copyContext.set(realm, row, realm.getSchema().getColumnInfo(Activity.class), false, Collections.<String> emptyList());
        ActivityRealmProxy realmObjectCopy = new ActivityRealmProxy();
        copyContext.clear();
        // Records the copy so later references to the same source reuse this row.
        cache.put(object, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Lists every field, printing "null" for missing strings, for example "Activity =
     * proxy[{id:2},{name:null},...]", or "Invalid object" when the object can no longer be read.
     */
    @Override
    public final String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Activity = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{frequency:");
        stringBuilder.append(realmGet$frequency() != null ? realmGet$frequency() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{points:");
        stringBuilder.append(realmGet$points());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and row index, so proxies for the same row hash equally.
     */
    @Override
    public final int hashCode() {
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index is folded to 32 bits by XOR of its high and low halves; index 5
        // contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equality means the same Realm path, table name and row index, independent of field contents.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ActivityRealmProxy aActivity = (ActivityRealmProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aActivity.proxyState.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aActivity.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Different rows of the same table are never equal, even if every field matches.
        if (proxyState.row.getIndex() != aActivity.proxyState.row.getIndex()) return false;

        return true;
    }

    /**
     * Declares five properties; the booleans are primary key, indexed and required, in that order.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Activity", 5, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        // name, frequency and imageUrl are not required, which is why their setters accept null.
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("frequency", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("points", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("imageUrl", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }
}
