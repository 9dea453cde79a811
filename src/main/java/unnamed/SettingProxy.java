/*
 * Binds Setting rows in a Realm to Setting objects. Each proxy reads and writes its id, name and
 * value directly on a table row, using column indices held in SettingColumnInfo. The static block
 * declares the expected schema, and createColumnInfo resolves its columns by name against the live
 * schema. copyOrUpdate returns managed objects of the same realm as they are and reuses cached
 * proxies. Otherwise it overwrites the row whose id matches through update, or inserts a row
 * through copy. Proxies are always built while BaseRealm.objectContext holds the realm, row and
 * column info, which realm$injectObjectContext copies into proxyState.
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

public final class SettingProxy
        extends Setting implements SettingFields, RealmObjectProxy {

    /**
     * Schema this proxy expects, built once at class load and returned by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        // Three persisted properties and no computed ones. By the builder flags, id is primary
        // key, indexed and required; name is indexed and nullable; value is neither indexed nor
        // required. Both string setters therefore accept null.
        OsObjectSchemaInfo.Builder schemaBuilder = new OsObjectSchemaInfo.Builder("Setting", 3, 0);
        schemaBuilder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        schemaBuilder.addPersistedProperty("name", RealmFieldType.STRING, false, true, false);
        schemaBuilder.addPersistedProperty("value", RealmFieldType.STRING, false, false, false);
        expectedObjectSchemaInfo = schemaBuilder.build();
    }

    /**
     * Column keys for id, name and value as resolved in one realm's schema; every row access in
     * this class goes through them.
     */
    public static final class SettingColumnInfo extends ColumnInfo {
        long idIndex;
        long nameIndex;
        long valueIndex;
        /**
         * Read from the native schema and handed to each OsObjectBuilder created in copy and
         * update.
         */
        long maxColumnIndex;

        /**
         * Each column index is looked up by name in the "Setting" schema. A field added to the
         * schema needs an entry here, in getExpectedObjectSchemaInfo and in copy and update.
         */
        SettingColumnInfo(OsSchemaInfo schemaInfo) {
            // Room for three column entries, matching the three addColumnDetails calls.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Setting");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.valueIndex = addColumnDetails("value", "value", objectSchemaInfo);
            this.maxColumnIndex = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        /**
         * Copies every index from the first argument into the second; both must be
         * SettingColumnInfo or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo columnInfo, ColumnInfo otherInfo) {
            SettingColumnInfo clonedInfo = (SettingColumnInfo) columnInfo;
            SettingColumnInfo otherInfo_ = (SettingColumnInfo) otherInfo;
            otherInfo_.idIndex = clonedInfo.idIndex;
            otherInfo_.nameIndex = clonedInfo.nameIndex;
            otherInfo_.valueIndex = clonedInfo.valueIndex;
            otherInfo_.maxColumnIndex = clonedInfo.maxColumnIndex;
        }
    }

    /**
     * Null until realm$injectObjectContext runs and not reassigned after it.
     */
    private SettingColumnInfo columnInfo;
    private ProxyState<Setting> proxyState;

    /**
     * Ends the construction phase during which setters skip or limit writes. proxyState is
     * dereferenced here, so realm$injectObjectContext must have set it from
     * BaseRealm.objectContext first. This is why proxies are only created between
     * objectContext.set and objectContext.clear.
     */
    public SettingProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes injection happen at most once per proxy, so the bound row cannot
        // be swapped later.
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SettingColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<Setting>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        // Controls whether setter calls during construction write to the row; both creation paths
        // in this class pass false.
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public long realmGet$id() {
        // Every read first runs checkIfValid, so a realm that can no longer be used throws before
        // the row is touched.
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        // Ignored during construction because the id comes from the bound row. Afterwards the call
        // always throws, with checkIfValid reporting an unusable realm first.
        if (proxyState.underConstruction) {
            // Primary Key
            return;
        }
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$name() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                // A null name goes through its own call instead of being passed as a value. Writes
                // on this path happen only when proxyState.acceptDefaultValue is set and are dropped otherwise.
                if (value == null) {
                    row.getTable().setNull(columnInfo.nameIndex, row.getIndex());
                } else {
                    row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value);
                }
            }
            return;
        }

        // After construction the row is written directly; null becomes setNull, which the nullable
        // name column allows.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.nameIndex);
        } else {
            proxyState.row.setString(columnInfo.nameIndex, value);
        }
    }

    @Override
    public String realmGet$value() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.valueIndex);
    }

    @Override
    public void realmSet$value(String value) {
        // Same construction rule as name: the value reaches the table only when acceptDefaultValue
        // is set, and null goes through setNull.
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                if (value == null) {
                    row.getTable().setNull(columnInfo.valueIndex, row.getIndex());
                } else {
                    row.getTable().setString(columnInfo.valueIndex, row.getIndex(), value);
                }
            }
            return;
        }

        // Normal path: the realm is checked, then null clears the cell and any other string is
        // stored as given.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.valueIndex);
        } else {
            proxyState.row.setString(columnInfo.valueIndex, value);
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static SettingColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SettingColumnInfo(schemaInfo);
    }

    /**
     * A source already managed on this thread by a realm with the same path comes back unchanged;
     * anything else yields a managed proxy. Example: update true and a source with id 3 searches
     * the id column for 3. A hit overwrites that row from the source, and a miss inserts a new row
     * with id 3.
     */
    public static Setting copyOrUpdate(Realm realm, SettingColumnInfo columnInfo, Setting object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                BaseRealm baseRealm = proxy.realmGet$proxyState().realm;
                // A managed source from a BaseRealm on another thread is rejected outright rather
                // than copied.
                if (baseRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (baseRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache holds the proxy already made for each source, so one source referenced twice
        // produces a single row.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (Setting) cachedRealmObject;
        }

        SettingProxy unmanagedCopy = null;
        if (update) {
            Table table = realm.getTable(Setting.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Looks up the source's id in the primary key column; -1 means no row has it.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((SettingFields) object).realmGet$id());
            if (rowIndex == -1L) {
                // Nothing to update, so the final branch inserts through copy instead.
                update = false;
            } else {
                // The finally ensures objectContext.clear runs even if building the proxy throws.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.emptyList());
                    // Bound to the found row and later returned by update; unmanagedCopy remains
                    // null whenever update is false.
                    unmanagedCopy = new SettingProxy();
                    cache.put(object, (RealmObjectProxy) unmanagedCopy);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return update ? update(realm, columnInfo, unmanagedCopy, object, cache, flags)
                : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts a row with the source's three values and returns a proxy bound to it; a source
     * already in the cache returns its earlier proxy instead.
     */
    private static Setting copy(Realm realm, SettingColumnInfo columnInfo, Setting newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Setting) cachedRealmObject;
        }

        SettingFields realmObjectSource = (SettingFields) newObject;
        Table table = realm.getTable(Setting.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // The source's getters are read before the row exists; on a managed source each one checks
        // that source's realm.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.valueIndex, realmObjectSource.realmGet$value());

        // Create the managed row and wrap it in a proxy bound to that row
        UncheckedRow row = builder.createNewObject();
        // The proxy is created between objectContext.set and objectContext.clear, the same sequence
        // copyOrUpdate uses.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info for the new proxy is taken from the realm's schema rather than from the
        // columnInfo argument used above.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Setting.class), false, Collections.emptyList());
        SettingProxy realmObject = new SettingProxy();
        objectContext.clear();
        // Later references to the same source reuse this proxy and row.
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Overwrites the row found by id in copyOrUpdate with all three source values and returns
     * realmObject, the proxy already bound to that row. The id written is the same id that located
     * the row.
     */
    private static Setting update(Realm realm, SettingColumnInfo columnInfo, Setting realmObject, Setting newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        SettingFields realmObjectSource = (SettingFields) newObject;
        Table table = realm.getTable(Setting.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.valueIndex, realmObjectSource.realmGet$value());

        // Writes the collected values into the existing row rather than creating another.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Example output for id 3 with no name or value: Setting =
     * proxy[{id:3},{name:null},{value:null}]. An invalid object prints Invalid object and reads
     * nothing.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Setting = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value:");
        stringBuilder.append(realmGet$value() != null ? realmGet$value() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Based on row identity, not field values: realm path, table name and row index, combined with
     * 17 and 31. The index is folded as high 32 bits XOR low 32 bits, so 5 stays 5 and 4294967297
     * (2^32 + 1) becomes 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal when both are SettingProxy and share realm path, table name and row index, regardless
     * of field contents. Null paths or table names are equal only to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SettingProxy aSetting = (SettingProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aSetting.proxyState.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aSetting.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.row.getIndex() == aSetting.proxyState.row.getIndex();
    }
}
