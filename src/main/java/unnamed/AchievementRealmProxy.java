/*
 * Binds Achievement objects to rows of the Achievement table in a Realm database, so each getter
 * and setter reads or writes the row's column directly instead of a Java field.
 * AchievementColumnInfo resolves each field's column index from the schema. Each proxy gets that
 * info, its realm and its row through realm$injectObjectContext, which reads a shared object
 * context that copy and copyOrUpdate fill just before constructing a proxy and clear right after.
 * copyOrUpdate turns an unmanaged object into a managed one: copy inserts a new row, or, when
 * updating and a row with the same id exists, update overwrites that row. A cache map threaded
 * through these calls ties each source object to one proxy, so duplicates are written once.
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

/**
 * Every accessor goes through proxyState, so a proxy is only usable after
 * realm$injectObjectContext has filled it.
 */
public final class AchievementRealmProxy extends unnamed.Achievement
    implements AchievementProxy, RealmObjectProxy {

    /**
     * Holds the column index of each Achievement field as found in one schema, so the same table
     * layout can be shared by every proxy of that realm.
     */
    public static final class AchievementColumnInfo extends ColumnInfo {
        long idIndex;
        long nameIndex;
        long imageUrlIndex;
        long imageInactiveUrlIndex;
        long descriptionIndex;
        long isEarnedIndex;
        /**
         * Highest column index in the table, used to size the OsObjectBuilder in copy and update.
         */
        long maxColumnIndex;

        /**
         * Reserves room for six columns and maps each Java field name to the column of the same
         * name in the "Achievement" object schema.
         */
        AchievementColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Achievement");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.imageUrlIndex = addColumnDetails("imageUrl", "imageUrl", objectSchemaInfo);
            this.imageInactiveUrlIndex = addColumnDetails("imageInactiveUrl", "imageInactiveUrl", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.isEarnedIndex = addColumnDetails("isEarned", "isEarned", objectSchemaInfo);
            this.maxColumnIndex = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        /**
         * Overwrites every index in dst with the one in src; both must be AchievementColumnInfo or
         * the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final AchievementColumnInfo srcInfo = (AchievementColumnInfo) src;
            final AchievementColumnInfo dstInfo = (AchievementColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.imageUrlIndex = srcInfo.imageUrlIndex;
            dstInfo.imageInactiveUrlIndex = srcInfo.imageInactiveUrlIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.isEarnedIndex = srcInfo.isEarnedIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    /**
     * Built once per class load and describes the layout this proxy expects the table to have.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private AchievementColumnInfo columnInfo;
    private ProxyState<unnamed.Achievement> proxyState;

    /**
     * Finishing construction here switches the setters from the underConstruction path to the
     * checked write path used for later changes.
     */
    public AchievementRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        // Returns early on a second call, so an already bound proxy keeps its first realm and row.
        if (proxyState != null) {
            return;
        }

        // Reads the realm, row, column info and flags that copy or copyOrUpdate set on the shared
        // context just before calling the constructor.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (AchievementColumnInfo) context.columnInfo;
        proxyState = new ProxyState<unnamed.Achievement>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public final long realmGet$id() {
        // Checks the realm before every read, so a getter on a closed or invalid realm fails
        // instead of reading a stale row.
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.idIndex);
    }

    @Override
    public final void realmSet$id(long value) {
        // While the proxy is being built, any value assigned to id is dropped, so the id stored in
        // the row stays as inserted.
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // The primary key cannot be changed once the object exists.
        proxyState.realm.checkIfValid();
        // After construction every call ends in this exception, even when the new value equals the
        // stored one.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public final String realmGet$name() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.nameIndex);
    }

    @Override
    public final void realmSet$name(String value) {
        if (proxyState.underConstruction) {
            // With acceptDefaultValue false, values assigned during construction (such as field
            // defaults) are discarded and the row keeps what was written at insert.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // Writes through the table by row index without checkIfValid, since the row was just
            // bound by the builder code.
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex());
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        // A null value clears the nullable column instead of storing a string; the other string
        // setters follow the same pattern.
        if (value == null) {
            proxyState.row.setNull(columnInfo.nameIndex);
        } else {
            proxyState.row.setString(columnInfo.nameIndex, value);
        }
    }

    @Override
    public final String realmGet$imageUrl() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.imageUrlIndex);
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
            } else {
                row.getTable().setString(columnInfo.imageUrlIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.imageUrlIndex);
        } else {
            proxyState.row.setString(columnInfo.imageUrlIndex, value);
        }
    }

    @Override
    public final String realmGet$imageInactiveUrl() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.imageInactiveUrlIndex);
    }

    @Override
    public final void realmSet$imageInactiveUrl(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.imageInactiveUrlIndex, row.getIndex());
            } else {
                row.getTable().setString(columnInfo.imageInactiveUrlIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.imageInactiveUrlIndex);
        } else {
            proxyState.row.setString(columnInfo.imageInactiveUrlIndex, value);
        }
    }

    @Override
    public final String realmGet$description() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.descriptionIndex);
    }

    @Override
    public final void realmSet$description(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex());
            } else {
                row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.descriptionIndex);
        } else {
            proxyState.row.setString(columnInfo.descriptionIndex, value);
        }
    }

    @Override
    public final boolean realmGet$isEarned() {
        proxyState.realm.checkIfValid();
        // Reads a required boolean column, so there is no null case here unlike the string
        // getters.
        return (boolean) proxyState.row.getBoolean(columnInfo.isEarnedIndex);
    }

    @Override
    public final void realmSet$isEarned(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // The boolean has no null branch because the column is marked required in the expected
            // schema.
            row.getTable().setBoolean(columnInfo.isEarnedIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.isEarnedIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Sized for six persisted properties, matching the six columns registered in
        // AchievementColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Achievement", 6, 0);
        // The id column is flagged as primary key, indexed and required, which is what
        // copyOrUpdate's lookup by id relies on.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        // String columns are flagged as neither key nor indexed nor required, so null is a valid
        // stored value.
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("imageUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("imageInactiveUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isEarned", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static AchievementColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AchievementColumnInfo(schemaInfo);
    }

    /**
     * Returns the managed object for object, creating or updating a row only when the object is
     * not already managed by this same realm.
     */
    public static unnamed.Achievement copyOrUpdate(Realm realm, AchievementColumnInfo columnInfo, unnamed.Achievement object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            if (((RealmObjectProxy) object).realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
                // A proxy from a realm on another thread is rejected before any write happens.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy already living in a realm with the same file path is returned unchanged,
                // with no copy made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object seen earlier in this call chain returns its existing proxy, so a
        // duplicate reference never inserts a second row.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (unnamed.Achievement) cachedRealmObject;
        }

        unnamed.Achievement realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(unnamed.Achievement.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Looks up the row whose id equals the source id; for example, with update true and id
            // 7 absent, canUpdate becomes false and copy inserts a new row with id 7.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((AchievementProxy) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy constructor reads this context, so set must come before new and
                    // clear follows in finally even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new unnamed.AchievementRealmProxy();
                    // Caching before update runs means any later reference to the same source
                    // resolves to this existing row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts one new row holding all six source values and returns a proxy bound to it.
     */
    private static unnamed.Achievement copy(Realm realm, AchievementColumnInfo columnInfo, unnamed.Achievement newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (unnamed.Achievement) cachedRealmObject;
        }

        AchievementProxy source = (AchievementProxy) newObject;

        Table table = realm.getTable(unnamed.Achievement.class);
        // Values are collected in the builder first and written as a single row by
        // createNewObject, using the given import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, source.realmGet$id());
        builder.addString(columnInfo.nameIndex, source.realmGet$name());
        builder.addString(columnInfo.imageUrlIndex, source.realmGet$imageUrl());
        builder.addString(columnInfo.imageInactiveUrlIndex, source.realmGet$imageInactiveUrl());
        builder.addString(columnInfo.descriptionIndex, source.realmGet$description());
        builder.addBoolean(columnInfo.isEarnedIndex, source.realmGet$isEarned());

        UncheckedRow row = builder.createNewObject();
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The new proxy takes its column info from the realm's schema, not from the columnInfo
        // argument, then the context is cleared right after construction.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(unnamed.Achievement.class), false, Collections.<String>emptyList());
        AchievementRealmProxy realmObjectProxy = new AchievementRealmProxy();
        objectContext.clear();
        // Recording the new proxy lets copyOrUpdate and copy return it for any repeat of
        // newObject.
        cache.put(newObject, realmObjectProxy);
        return realmObjectProxy;
    }

    /**
     * Overwrites every column of the row bound to realmObject with the values of newObject and
     * returns realmObject itself.
     */
    private static unnamed.Achievement update(Realm realm, AchievementColumnInfo columnInfo, unnamed.Achievement realmObject, unnamed.Achievement newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        AchievementProxy source = (AchievementProxy) newObject;
        Table table = realm.getTable(unnamed.Achievement.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        // The id is written again with the same value that copyOrUpdate matched on, so the primary
        // key does not change.
        builder.addInteger(columnInfo.idIndex, source.realmGet$id());
        builder.addString(columnInfo.nameIndex, source.realmGet$name());
        builder.addString(columnInfo.imageUrlIndex, source.realmGet$imageUrl());
        builder.addString(columnInfo.imageInactiveUrlIndex, source.realmGet$imageInactiveUrl());
        builder.addString(columnInfo.descriptionIndex, source.realmGet$description());
        builder.addBoolean(columnInfo.isEarnedIndex, source.realmGet$isEarned());

        // Applies all collected values to the existing row matched by its primary key instead of
        // inserting.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public final String toString() {
        // A deleted object or closed realm yields a fixed text instead of reading columns, which
        // would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Achievement = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // Null strings are printed as the word null so every field appears in the output.
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageInactiveUrl:");
        stringBuilder.append(realmGet$imageInactiveUrl() != null ? realmGet$imageInactiveUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isEarned:");
        stringBuilder.append(realmGet$isEarned());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and row index with the usual 17 and 31 multipliers, so two
     * proxies on the same row hash alike.
     */
    @Override
    public final int hashCode() {
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by xoring its high and low halves; for index
        // 4294967297 (2^32 + 1) this gives 4294967297 ^ 1 = 2^32, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point at the same row index of the
     * same table in a realm with the same path; field values are never compared.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Instances of any other class, including unmanaged Achievement objects, are never equal
        // to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        AchievementRealmProxy aAchievement = (AchievementRealmProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aAchievement.proxyState.realm.getPath();
        // Treats two null paths as matching, and a null and a non-null path as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aAchievement.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Rows are matched by index alone once realm path and table name agree.
        if (proxyState.row.getIndex() != aAchievement.proxyState.row.getIndex()) return false;

        return true;
    }
}
