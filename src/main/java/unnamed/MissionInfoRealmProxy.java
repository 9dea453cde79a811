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

/**
 * Realm proxy for MissionResult rows; every accessor reads or writes the bound row through the
 * column indices held in columnInfo.
 */
public final class MissionInfoRealmProxy extends unnamed.MissionResult
    implements MissionInfoRealmInterface, RealmObjectProxy {

    /**
     * Column indices for the "MissionInfo" schema, resolved once per schema and shared by proxies
     * of that schema.
     */
    public static final class MissionInfoColumnInfo extends ColumnInfo {
        long missionIdIndex;
        long missionStatusIndex;
        long missionNameIndex;
        long isWinIndex;
        long maxColumnIndex;

        MissionInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity matches the four columns added below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.do__3("MissionInfo");
            this.missionIdIndex = addColumnDetails("missionId", "missionId", objectSchemaInfo);
            this.missionStatusIndex = addColumnDetails("missionStatus", "missionStatus", objectSchemaInfo);
            this.missionNameIndex = addColumnDetails("missionName", "missionName", objectSchemaInfo);
            this.isWinIndex = addColumnDetails("isWin", "isWin", objectSchemaInfo);
            // maxColumnIndex sizes the OsObjectBuilder used in copyOrUpdate.
            this.maxColumnIndex = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.do__2);
        }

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

    private MissionInfoColumnInfo columnInfo;
    private ProxyState<unnamed.MissionResult> proxyState;

    public MissionInfoRealmProxy() {
        // proxyState is still null when this runs, since if__2 is what creates it; this call
        // throws NullPointerException before any field is set.
        proxyState.do__3();
    }

    // Binds this proxy to the realm, row and column info of the current object context.
    @Override
    public void if__2() {
        // Binding happens at most once; later calls keep the first realm and row.
        if (this.proxyState != null) {
            return;
        }

        // Reads the context staged on the current thread, so it must be set up before the proxy is
        // built, as copyOrUpdate does.
        final BaseRealm.RealmObjectContext context = BaseRealm.try_.get();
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
        proxyState.realm.try_();
        return (long) proxyState.row.byte_(columnInfo.missionIdIndex);
    }

    @Override
    public void realmSet$missionId(long value) {
        // During construction a write goes to the table at this row's index, and only when default
        // values are accepted; otherwise it is dropped.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.if__3().do__6(columnInfo.missionIdIndex, row.for__2(), value);
            return;
        }

        // Outside construction every write is preceded by the realm check, as every getter is.
        proxyState.realm.try_();
        proxyState.row.do__7(columnInfo.missionIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$missionStatus() {
        proxyState.realm.try_();
        return (java.lang.String) proxyState.row.long_(columnInfo.missionStatusIndex);
    }

    @Override
    public void realmSet$missionStatus(java.lang.String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // Null clears the column instead of storing a value; the schema marks this column
            // nullable.
            if (value == null) {
                row.if__3().do__10(columnInfo.missionStatusIndex, row.for__2());
            } else {
                row.if__3().do__9(columnInfo.missionStatusIndex, row.for__2(), value);
            }
            return;
        }

        proxyState.realm.try_();
        // Same null handling as the construction branch, applied to the live row.
        if (value == null) {
            proxyState.row.for_(columnInfo.missionStatusIndex);
            return;
        }
        proxyState.row.do__2(columnInfo.missionStatusIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$missionName() {
        proxyState.realm.try_();
        return (java.lang.String) proxyState.row.long_(columnInfo.missionNameIndex);
    }

    @Override
    public void realmSet$missionName(java.lang.String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.if__3().do__10(columnInfo.missionNameIndex, row.for__2());
            } else {
                row.if__3().do__9(columnInfo.missionNameIndex, row.for__2(), value);
            }
            return;
        }

        proxyState.realm.try_();
        if (value == null) {
            proxyState.row.for_(columnInfo.missionNameIndex);
            return;
        }
        proxyState.row.do__2(columnInfo.missionNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isWin() {
        proxyState.realm.try_();
        return (boolean) proxyState.row.case_(columnInfo.isWinIndex);
    }

    @Override
    public void realmSet$isWin(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.if__3().do__7(columnInfo.isWinIndex, row.for__2(), value);
            return;
        }

        proxyState.realm.try_();
        proxyState.row.do__8(columnInfo.isWinIndex, value);
    }

    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.aux builder = new OsObjectSchemaInfo.aux("MissionInfo",
                4, 0);
        // The last flag is true only for the primitive columns missionId and isWin, and false for
        // the two string columns, which the setters allow to be null.
        builder.do__2("missionId", RealmFieldType.INTEGER,
                false, false, true);
        builder.do__2("missionStatus", RealmFieldType.STRING,
                false, false, false);
        builder.do__2("missionName", RealmFieldType.STRING,
                false, false, false);
        builder.do__2("isWin", RealmFieldType.BOOLEAN,
                false, false, true);
        return builder.do__5();
    }

    public static MissionInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MissionInfoColumnInfo(schemaInfo);
    }


    /**
     * Returns the object itself when it already belongs to a realm at the same path, a cached copy
     * when one exists, and otherwise a new row filled from its getters.
     */
    public static MissionResult copyOrUpdate(Realm realm, MissionInfoColumnInfo columnInfo, MissionResult unnamedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {

        if (unnamedObject instanceof RealmObjectProxy) {
            final RealmObjectProxy existingPojo = (RealmObjectProxy) unnamedObject;
            if (existingPojo.for_().realm != null) {
                final BaseRealm otherRealm = existingPojo.for_().realm;
                // Objects from a realm on another thread are rejected before any path comparison
                // or cache lookup.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same path on the same thread means the object is already managed here, so no
                // copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return unnamedObject;
                }
            }
        }
        BaseRealm.try_.get();
        final RealmObjectProxy cachedRealmObject = cache.get(unnamedObject);
        if (cachedRealmObject != null) {
            return (unnamed.MissionResult) cachedRealmObject;
        }

        // Repeats the lookup just above with the same key, so it never finds anything the first
        // lookup missed.
        final RealmObjectProxy cachedRealmObject1 = cache.get(unnamedObject);
        if (cachedRealmObject1 != null) {
            return (unnamed.MissionResult) cachedRealmObject1;
        }
        final MissionInfoRealmInterface unnamedObjectSource = (MissionInfoRealmInterface) unnamedObject;
        final Table table = realm.for__3(unnamed.MissionResult.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);


        // Every field is read from the source through the interface getters before the row is
        // created.
        builder.do__3(columnInfo.missionIdIndex, unnamedObjectSource.realmGet$missionId());
        builder.do__4(columnInfo.missionStatusIndex, unnamedObjectSource.realmGet$missionStatus());
        builder.do__4(columnInfo.missionNameIndex, unnamedObjectSource.realmGet$missionName());
        builder.do__5(columnInfo.isWinIndex, unnamedObjectSource.realmGet$isWin());


        final UncheckedRow row = builder.if__2();
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.try_.get();
        // The context is staged before the constructor runs and cleared right after, because if__2
        // binds the new proxy from it.
        objectContext.do__2(realm, row, realm.goto_().for_(unnamed.MissionResult.class), false, Collections.<String>emptyList());
        MissionInfoRealmProxy unnamedRealmObject = new MissionInfoRealmProxy();
        objectContext.do__3();
        // Caching under the source object lets later lookups in the same copy return this proxy
        // instead of creating a second row.
        cache.put(unnamedObject, unnamedRealmObject);
        return unnamedRealmObject;
    }

    @Override
    public String toString() {
        // An invalid object is never read, so no getter runs on it.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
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
    public ProxyState<?> for_() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes realm path, table name and row index, the same three values equals compares, so
        // equal proxies get equal hashes.
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.if__3().for__2();
        long rowIndex = proxyState.row.for__2();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int; for example, index 1L<<32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only exact proxy classes compare equal; field values are never compared, only which row
        // is referenced.
        if (o == null || getClass() != o.getClass()) return false;
        MissionInfoRealmProxy aMissionInfo = (MissionInfoRealmProxy)o;

        @SuppressWarnings("cast")
        String path = (String) proxyState.realm.getPath();
        @SuppressWarnings("cast")
        String otherPath = (String) aMissionInfo.proxyState.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.if__3().for__2();
        String otherTableName = aMissionInfo.proxyState.row.if__3().for__2();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.for__2() != aMissionInfo.proxyState.row.for__2()) return false;

        return true;
    }
}
