/*
 * Binds PushSetting rows in a Realm to FeatureToggle objects. Each proxy reads and writes its
 * fields directly on a table row, using column indices held in PushSettingColumnInfo. The static
 * block declares the expected three-column schema, and createColumnInfo resolves those columns by
 * name against the live schema. copyOrUpdate is the way in for storing an object: it returns
 * managed objects of the same realm unchanged and reuses proxies already in the cache. Otherwise
 * it overwrites the row with a matching id through update, or inserts a new row through copy.
 * Every proxy is built while BaseRealm.objectContext holds the realm, row and column info, which
 * realm$injectObjectContext copies into proxyState.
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

public final class PushSettingProxy
        extends FeatureToggle implements FeatureFields, RealmObjectProxy {

    /**
     * Schema this proxy expects, built once when the class loads and returned by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        // Three persisted properties and no computed ones. By the builder flags, id is primary
        // key, indexed and required; name is indexed and nullable; isEnabled is required and not
        // indexed. That is why only the name setter has a null branch.
        OsObjectSchemaInfo.Builder schemaBuilder = new OsObjectSchemaInfo.Builder("PushSetting", 3, 0);
        schemaBuilder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        schemaBuilder.addPersistedProperty("name", RealmFieldType.STRING, false, true, false);
        schemaBuilder.addPersistedProperty("isEnabled", RealmFieldType.BOOLEAN, false, false, true);
        expectedObjectSchemaInfo = schemaBuilder.build();
    }

    /**
     * Column keys for the three fields as resolved in one realm's schema; the accessors and the
     * copy and update builders reach row cells only through these.
     */
    public static final class PushSettingColumnInfo extends ColumnInfo {
        long idIndex;
        long nameIndex;
        long isEnabledIndex;
        /**
         * Read from the native schema and passed to every OsObjectBuilder this class creates.
         */
        long maxColumnIndex;

        /**
         * Each column index is looked up by name in the "PushSetting" schema. A field added to the
         * schema needs an entry here, in getExpectedObjectSchemaInfo and in copy and update.
         */
        PushSettingColumnInfo(OsSchemaInfo schemaInfo) {
            // Room for three column entries, one for each addColumnDetails call below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PushSetting");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.isEnabledIndex = addColumnDetails("isEnabled", "isEnabled", objectSchemaInfo);
            this.maxColumnIndex = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        /**
         * Copies every index from the first argument into the second; both must be
         * PushSettingColumnInfo or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo columnInfo, ColumnInfo otherInfo) {
            PushSettingColumnInfo clonedInfo = (PushSettingColumnInfo) columnInfo;
            PushSettingColumnInfo otherInfo_ = (PushSettingColumnInfo) otherInfo;
            otherInfo_.idIndex = clonedInfo.idIndex;
            otherInfo_.nameIndex = clonedInfo.nameIndex;
            otherInfo_.isEnabledIndex = clonedInfo.isEnabledIndex;
            otherInfo_.maxColumnIndex = clonedInfo.maxColumnIndex;
        }
    }

    /**
     * Both fields stay null until realm$injectObjectContext runs and are not reassigned
     * afterwards.
     */
    private PushSettingColumnInfo columnInfo;
    private ProxyState<FeatureToggle> proxyState;

    /**
     * Ends the construction phase in which the setters skip or limit their writes. The body
     * dereferences proxyState, so realm$injectObjectContext must already have filled it from
     * BaseRealm.objectContext. That is why copyOrUpdate and copy construct proxies only between
     * objectContext.set and objectContext.clear.
     */
    public PushSettingProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early once injected keeps a second call from rebinding the proxy to another
        // row or column mapping.
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PushSettingColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<FeatureToggle>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        // acceptDefaultValue decides whether setter calls made during construction reach the row;
        // copy and copyOrUpdate always pass false.
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public long realmGet$id() {
        // checkIfValid runs before every read, so an unusable realm fails here instead of the row
        // being read.
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        // While under construction the call is ignored, since the id comes from the row being
        // bound. Afterwards it always throws, but only after checkIfValid, so an unusable realm
        // reports that first.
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

        // Outside construction, writes go through the row itself, with null mapped to setNull;
        // name is nullable in the schema, so both branches are allowed.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.nameIndex);
        } else {
            proxyState.row.setString(columnInfo.nameIndex, value);
        }
    }

    @Override
    public boolean realmGet$isEnabled() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.isEnabledIndex);
    }

    @Override
    public void realmSet$isEnabled(boolean value) {
        // Same construction rule as realmSet$name: the write reaches the table only when
        // acceptDefaultValue is set. A boolean cannot be null, so there is a single write call.
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                row.getTable().setBoolean(columnInfo.isEnabledIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.isEnabledIndex, value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static PushSettingColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PushSettingColumnInfo(schemaInfo);
    }

    /**
     * Returns the object unchanged when a realm on this thread with the same path already manages
     * it; otherwise it returns a managed proxy. Example: with update true and a source whose id is
     * 7, the id column is searched for 7. If a row is found, its fields are overwritten from the
     * source; if not, a new row with id 7 is inserted.
     */
    public static FeatureToggle copyOrUpdate(Realm realm, PushSettingColumnInfo columnInfo, FeatureToggle object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
        // cache maps each source object to the proxy already made for it, so a source reached
        // twice yields one row rather than two.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (FeatureToggle) cachedRealmObject;
        }

        PushSettingProxy unmanagedCopy = null;
        if (update) {
            Table table = realm.getTable(FeatureToggle.class);
            long pkColumnIndex = columnInfo.idIndex;
            // The primary key column is searched for the source's id; findFirstLong returns -1
            // when no row holds it.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((FeatureFields) object).realmGet$id());
            if (rowIndex == -1L) {
                // No row matches, so the call falls through to copy and inserts one.
                update = false;
            } else {
                // The finally ensures objectContext.clear runs even if building the proxy throws.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.emptyList());
                    // A proxy bound to the existing row; unmanagedCopy stays null when update is
                    // false, and only the update branch below uses it.
                    unmanagedCopy = new PushSettingProxy();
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
     * Inserts a new row holding the source's three values and returns a proxy for it. The cache is
     * checked first so that an already copied source returns its earlier proxy.
     */
    private static FeatureToggle copy(Realm realm, PushSettingColumnInfo columnInfo, FeatureToggle newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FeatureToggle) cachedRealmObject;
        }

        FeatureFields realmObjectSource = (FeatureFields) newObject;
        Table table = realm.getTable(FeatureToggle.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // All three values are read from the source before any row exists; a managed source runs
        // its own checkIfValid in each getter.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addBoolean(columnInfo.isEnabledIndex, realmObjectSource.realmGet$isEnabled());

        // Create the managed row and wrap it in a proxy bound to that row
        UncheckedRow row = builder.createNewObject();
        // The proxy is created between objectContext.set and objectContext.clear, the same sequence
        // copyOrUpdate uses.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The proxy's column info comes from the realm's schema, not from the columnInfo argument
        // that the builder uses.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(FeatureToggle.class), false, Collections.emptyList());
        PushSettingProxy realmObject = new PushSettingProxy();
        objectContext.clear();
        // Recording the new proxy lets later references to the same source reuse this row.
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Writes all three source values over the row whose id matched in copyOrUpdate and returns
     * realmObject, the proxy already bound to that row. The id written equals that row's id,
     * because the row was found by it.
     */
    private static FeatureToggle update(Realm realm, PushSettingColumnInfo columnInfo, FeatureToggle realmObject, FeatureToggle newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        FeatureFields realmObjectSource = (FeatureFields) newObject;
        Table table = realm.getTable(FeatureToggle.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addBoolean(columnInfo.isEnabledIndex, realmObjectSource.realmGet$isEnabled());

        // Applies the collected values to the existing row instead of adding a new one.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Example output for id 7, no name and enabled: PushSetting =
     * proxy[{id:7},{name:null},{isEnabled:true}]. An invalid object yields Invalid object without
     * touching its row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PushSetting = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isEnabled:");
        stringBuilder.append(realmGet$isEnabled());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity rather than its field values: realm path, table name and row
     * index, folded with the usual 17 and 31 steps. The index's high and low 32 bits are XORed
     * before the int cast, so index 5 contributes 5, while 4294967297 (2^32 + 1) folds to 0.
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
     * Two proxies are equal when they are the same class and point at the same row index of the
     * same table, in realms with the same path, whatever their field values. A null path or table
     * name matches only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PushSettingProxy aPushSetting = (PushSettingProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aPushSetting.proxyState.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aPushSetting.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.row.getIndex() == aPushSetting.proxyState.row.getIndex();
    }
}
