/*
 * Maps mission records onto rows of a Realm table named "MissionInfo" with four columns. A static
 * schema description declares the expected columns and which may be null, while
 * MissionInfoColumnInfo looks up each column's index in the live schema. Each proxy holds one
 * column info and a ProxyState carrying its realm, row and construction flags. Getters check that
 * the realm is valid and then read the row; setters either write through the table during
 * construction or write to the row directly. copyOrUpdate copies a plain object's four values into
 * a new row and binds a fresh proxy to that row through the shared object context.
 */
package unnamed;

import io.realm.RealmFieldType;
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

public final class MissionInfoRealmProxy extends unnamed.MissionResult
    implements MissionInfoRealmInterface, RealmObjectProxy {

    /**
     * Each index is found by column name in the live schema, so the accessors follow the schema
     * instead of a fixed column order.
     */
    public static final class MissionInfoColumnInfo extends ColumnInfo {
        long missionIdIndex;
        long missionStatusIndex;
        long missionNameIndex;
        long isWinIndex;
        /**
         * The highest column index, read from the native schema; copyOrUpdate hands it to
         * OsObjectBuilder.
         */
        long maxColumnIndex;

        MissionInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 matches the four addColumnDetails calls below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MissionInfo");
            this.missionIdIndex = addColumnDetails("missionId", "missionId", objectSchemaInfo);
            this.missionStatusIndex = addColumnDetails("missionStatus", "missionStatus", objectSchemaInfo);
            this.missionNameIndex = addColumnDetails("missionName", "missionName", objectSchemaInfo);
            this.isWinIndex = addColumnDetails("isWin", "isWin", objectSchemaInfo);
            this.maxColumnIndex = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        /**
         * Both arguments must be MissionInfoColumnInfo instances or the casts throw
         * ClassCastException; all five index fields are copied.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MissionInfoColumnInfo src = (MissionInfoColumnInfo) rawSrc;
            final MissionInfoColumnInfo dst = (MissionInfoColumnInfo) rawDst;
            dst.missionIdIndex = src.missionIdIndex;
            dst.missionStatusIndex = src.missionStatusIndex;
            dst.missionNameIndex = src.missionNameIndex;
            dst.isWinIndex = src.isWinIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor below
     * dereferences them.
     */
    private MissionInfoColumnInfo columnInfo;
    private ProxyState<unnamed.MissionResult> proxyState;

    public MissionInfoRealmProxy() {
        // proxyState is still null when this runs, since realm$injectObjectContext is what creates it; this call
        // throws NullPointerException before any field is set.
        proxyState.setConstructionFinished();
    }

    // Binds this proxy to the realm, row and column info of the current object context.
    @Override
    public void realm$injectObjectContext() {
        // A second call does nothing, so a proxy stays bound to the first context it received.
        if (this.proxyState != null) {
            return;
        }

        // Reads the context that copyOrUpdate fills with set() just before it constructs the
        // proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MissionInfoColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$missionId() {
        // checkIfValid throws if the realm is closed or is used from another thread, so the read
        // fails before it touches the row.
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.missionIdIndex);
    }

    @Override
    public void realmSet$missionId(long value) {
        // During construction the value goes through the table at the row's index and is dropped
        // unless the context accepts default values; after construction it is written to the row
        // following a validity check.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.missionIdIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.missionIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$missionStatus() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.missionStatusIndex);
    }

    @Override
    public void realmSet$missionStatus(java.lang.String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // A null status becomes a null cell, which the schema allows because this column is
            // not marked required.
            if (value == null) {
                row.getTable().setNull(columnInfo.missionStatusIndex, row.getIndex());
            } else {
                row.getTable().setString(columnInfo.missionStatusIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.missionStatusIndex);
            return;
        }
        proxyState.row.setString(columnInfo.missionStatusIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$missionName() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.missionNameIndex);
    }

    @Override
    public void realmSet$missionName(java.lang.String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // Null handling matches missionStatus: a null name is stored as a null cell.
            if (value == null) {
                row.getTable().setNull(columnInfo.missionNameIndex, row.getIndex());
            } else {
                row.getTable().setString(columnInfo.missionNameIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.missionNameIndex);
            return;
        }
        proxyState.row.setString(columnInfo.missionNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isWin() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.isWinIndex);
    }

    @Override
    public void realmSet$isWin(boolean value) {
        // Same construction rule as the other setters; a boolean never needs a null branch.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.isWinIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.isWinIndex, value);
    }

    /**
     * Built once when the class loads; every getExpectedObjectSchemaInfo call returns this same
     * instance.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Capacity for 4 persisted properties and 0 computed ones.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MissionInfo",
                4, 0);
        // The three flags are primary key, indexed and required; only missionId and isWin are
        // required, so the two string columns may hold null.
        builder.addPersistedProperty("missionId", RealmFieldType.INTEGER,
                false, false, true);
        builder.addPersistedProperty("missionStatus", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("missionName", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("isWin", RealmFieldType.BOOLEAN,
                false, false, true);
        return builder.build();
    }

    /**
     * The schema passed in must contain a MissionInfo object, which the constructor looks up by
     * that name.
     */
    public static MissionInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MissionInfoColumnInfo(schemaInfo);
    }


    /**
     * A proxy already bound to this realm's file on this thread is returned unchanged, an object
     * already copied in this call chain is returned from the cache, and any other object gets a
     * new row. For example, an unmanaged object with missionId 7 gets a new row holding 7, and the
     * new proxy is cached under the original so a second reference to it reuses that row.
     */
    public static MissionResult copyOrUpdate(Realm realm, MissionInfoColumnInfo columnInfo, MissionResult unnamedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {

        if (unnamedObject instanceof RealmObjectProxy) {
            final RealmObjectProxy existingPojo = (RealmObjectProxy) unnamedObject;
            if (existingPojo.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = existingPojo.realmGet$proxyState().realm;
                // Proxies from another thread are rejected even when their realm has the same file
                // path.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object is already managed here, so no
                // copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return unnamedObject;
                }
            }
        }
        BaseRealm.objectContext.get();
        // The cache maps source objects to proxies created earlier, so an object reached twice is
        // copied only once.
        final RealmObjectProxy cachedRealmObject = cache.get(unnamedObject);
        if (cachedRealmObject != null) {
            return (unnamed.MissionResult) cachedRealmObject;
        }

        final RealmObjectProxy cachedRealmObject1 = cache.get(unnamedObject);
        if (cachedRealmObject1 != null) {
            return (unnamed.MissionResult) cachedRealmObject1;
        }
        // The argument must implement MissionInfoRealmInterface, or this cast throws
        // ClassCastException.
        final MissionInfoRealmInterface unnamedObjectSource = (MissionInfoRealmInterface) unnamedObject;
        final Table table = realm.getTable(unnamed.MissionResult.class);
        // Values are collected by column index here and written together when createNewObject
        // runs.
        final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);


        builder.addInteger(columnInfo.missionIdIndex, unnamedObjectSource.realmGet$missionId());
        builder.addString(columnInfo.missionStatusIndex, unnamedObjectSource.realmGet$missionStatus());
        builder.addString(columnInfo.missionNameIndex, unnamedObjectSource.realmGet$missionName());
        builder.addBoolean(columnInfo.isWinIndex, unnamedObjectSource.realmGet$isWin());


        final UncheckedRow row = builder.createNewObject();
        // The false passed to set() below turns off acceptDefaultValue, so setter calls made while
        // the proxy is under construction are dropped.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context is staged before the constructor runs and cleared right after, because
        // realm$injectObjectContext binds the new proxy from it.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(unnamed.MissionResult.class), false, Collections.<String>emptyList());
        MissionInfoRealmProxy unnamedRealmObject = new MissionInfoRealmProxy();
        objectContext.clear();
        // The proxy is keyed by the source object, so later references to that object in the same
        // copy resolve to this proxy.
        cache.put(unnamedObject, unnamedRealmObject);
        return unnamedRealmObject;
    }

    @Override
    public String toString() {
        // Checked first because each getter below calls checkIfValid and would throw on an invalid
        // object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, missionId 3, a null status, name "A" and isWin true give MissionInfo =
        // proxy[{missionId:3},{missionStatus:null},{missionName:A},{isWin:true}].
        StringBuilder stringBuilder = new StringBuilder("MissionInfo = proxy[");
        stringBuilder.append("{missionId:");
        stringBuilder.append(realmGet$missionId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{missionStatus:");
        stringBuilder.append(realmGet$missionStatus() != null ? realmGet$missionStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{missionName:");
        stringBuilder.append(realmGet$missionName() != null ? realmGet$missionName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isWin:");
        stringBuilder.append(realmGet$isWin());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash comes from the realm file path, table name and row index, not from field values, so
     * it agrees with equals and proxies on the same row hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high and low halves; for index 5
        // the high half is 0, so this adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a proxy is never equal to a plain MissionResult, even
        // one with the same values.
        if (o == null || getClass() != o.getClass()) return false;
        MissionInfoRealmProxy aMissionInfo = (MissionInfoRealmProxy)o;

        @SuppressWarnings("cast")
        String path = (String) proxyState.realm.getPath();
        @SuppressWarnings("cast")
        String otherPath = (String) aMissionInfo.proxyState.realm.getPath();
        // Two null paths count as equal; a null path never equals a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aMissionInfo.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Rows in the same file and table are equal only when their indexes match.
        if (proxyState.row.getIndex() != aMissionInfo.proxyState.row.getIndex()) return false;

        return true;
    }
}
