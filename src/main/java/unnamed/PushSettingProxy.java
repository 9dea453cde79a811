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

/**
 * Realm proxy for "PushSetting" rows that reads and writes each field through the bound row rather
 * than through Java fields. It also copies plain FeatureToggle objects into a Realm.
 */
public final class PushSettingProxy
        extends FeatureToggle implements FeatureFields, RealmObjectProxy {

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        // The class name, field names and field count here must match the lookups in
        // PushSettingColumnInfo, which also expects exactly 3 columns.
        OsObjectSchemaInfo.aux schemaBuilder = new OsObjectSchemaInfo.aux("PushSetting", 3, 0);
        schemaBuilder.do__2("id", RealmFieldType.INTEGER, true, true, true);
        schemaBuilder.do__2("name", RealmFieldType.STRING, false, true, false);
        schemaBuilder.do__2("isEnabled", RealmFieldType.BOOLEAN, false, false, true);
        expectedObjectSchemaInfo = schemaBuilder.do__5();
    }

    public static final class PushSettingColumnInfo extends ColumnInfo {
        long idIndex;
        long nameIndex;
        long isEnabledIndex;
        long maxColumnIndex;

        /**
         * Each column index is looked up by name in the "PushSetting" schema. A field added to the
         * schema needs an entry here, in do__6 and in copy and update.
         */
        PushSettingColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.do__3("PushSetting");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.isEnabledIndex = addColumnDetails("isEnabled", "isEnabled", objectSchemaInfo);
            // This value sizes the OsObjectBuilder in copy and update, so it must be read after
            // all columns are registered.
            this.maxColumnIndex = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.do__2);
        }

        @Override
        public final void do__6(ColumnInfo columnInfo, ColumnInfo otherInfo) {
            PushSettingColumnInfo clonedInfo = (PushSettingColumnInfo) columnInfo;
            PushSettingColumnInfo otherInfo_ = (PushSettingColumnInfo) otherInfo;
            otherInfo_.idIndex = clonedInfo.idIndex;
            otherInfo_.nameIndex = clonedInfo.nameIndex;
            otherInfo_.isEnabledIndex = clonedInfo.isEnabledIndex;
            otherInfo_.maxColumnIndex = clonedInfo.maxColumnIndex;
        }
    }

    private PushSettingColumnInfo columnInfo;
    private ProxyState<FeatureToggle> proxyState;

    public PushSettingProxy() {
        proxyState.do__3();
    }

    @Override
    public void if__2() {
        // A second call keeps the first binding, so a proxy never switches to another row or
        // column set.
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.try_.get();
        this.columnInfo = (PushSettingColumnInfo) context.for_;
        this.proxyState = new ProxyState<FeatureToggle>(this);
        proxyState.new_ = context.do__2;
        proxyState.for_ = context.if__2;
        proxyState.try_ = context.int_;
        proxyState.byte_ = context.new_;
    }

    @Override
    public long realmGet$id() {
        proxyState.new_.try_();
        return proxyState.for_.byte_(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        // On this path a call to set the id is ignored. On any other path it always throws,
        // because the primary key is fixed once the row exists.
        if (proxyState.if__2) {
            // Primary Key
            return;
        }
        proxyState.new_.try_();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$name() {
        proxyState.new_.try_();
        return proxyState.for_.long_(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.if__2) {
            if (proxyState.try_) {
                final Row row = proxyState.for_;
                // A null name goes through its own call instead of being passed as a value. Writes
                // on this path happen only when proxyState.try_ is set and are dropped otherwise.
                if (value == null) {
                    row.if__3().do__10(columnInfo.nameIndex, row.for__2());
                } else {
                    row.if__3().do__9(columnInfo.nameIndex, row.for__2(), value);
                }
            }
            return;
        }

        proxyState.new_.try_();
        if (value == null) {
            // A null name again takes a separate call from a non-null one.
            proxyState.for_.for_(columnInfo.nameIndex);
        } else {
            proxyState.for_.do__2(columnInfo.nameIndex, value);
        }
    }

    @Override
    public boolean realmGet$isEnabled() {
        proxyState.new_.try_();
        return proxyState.for_.case_(columnInfo.isEnabledIndex);
    }

    @Override
    public void realmSet$isEnabled(boolean value) {
        if (proxyState.if__2) {
            if (proxyState.try_) {
                final Row row = proxyState.for_;
                // A boolean can't be null, so unlike name there is no null branch.
                row.if__3().do__7(columnInfo.isEnabledIndex, row.for__2(), value);
            }
            return;
        }

        proxyState.new_.try_();
        proxyState.for_.do__8(columnInfo.isEnabledIndex, value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static PushSettingColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PushSettingColumnInfo(schemaInfo);
    }

    public static FeatureToggle copyOrUpdate(Realm realm, PushSettingColumnInfo columnInfo, FeatureToggle object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.for_().new_ != null) {
                BaseRealm baseRealm = proxy.for_().new_;
                // A managed source from a BaseRealm whose for_ differs is rejected outright rather
                // than copied.
                if (baseRealm.for_ != realm.for_) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // A source already managed by this same Realm is returned as is, so no second row
                // is created.
                if (baseRealm.byte_().equals(realm.byte_())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.try_.get();
        // The cache is keyed by the source object, so the same source met twice in one call maps
        // to one proxy.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (FeatureToggle) cachedRealmObject;
        }

        PushSettingProxy unmanagedCopy = null;
        if (update) {
            Table table = realm.for__3(FeatureToggle.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = table.if__5(pkColumnIndex, ((FeatureFields) object).realmGet$id());
            // No row has this id, so the call falls back to creating a new row through copy.
            if (rowIndex == -1L) {
                update = false;
            } else {
                // The finally ensures do__3 runs even if building the proxy throws.
                try {
                    objectContext.do__2(realm, table.int_(rowIndex), columnInfo, false, Collections.emptyList());
                    unmanagedCopy = new PushSettingProxy();
                    // The cache entry is added before update runs, so later lookups of this source
                    // reuse this proxy.
                    cache.put(object, (RealmObjectProxy) unmanagedCopy);
                } finally {
                    objectContext.do__3();
                }
            }
        }

        return update ? update(realm, columnInfo, unmanagedCopy, object, cache, flags)
                : copy(realm, columnInfo, object, update, cache, flags);
    }

    private static FeatureToggle copy(Realm realm, PushSettingColumnInfo columnInfo, FeatureToggle newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FeatureToggle) cachedRealmObject;
        }

        FeatureFields realmObjectSource = (FeatureFields) newObject;
        Table table = realm.for__3(FeatureToggle.class);
        // Values are read through FeatureFields, so the source may be a plain object or another
        // proxy.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        builder.do__3(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.do__4(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.do__5(columnInfo.isEnabledIndex, realmObjectSource.realmGet$isEnabled());

        // Create the managed row and wrap it in a proxy bound to that row
        UncheckedRow row = builder.if__2();
        // The proxy is created between do__2 and do__3, the same sequence copyOrUpdate uses.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.try_.get();
        objectContext.do__2(realm, row, realm.goto_().for_(FeatureToggle.class), false, Collections.emptyList());
        PushSettingProxy realmObject = new PushSettingProxy();
        objectContext.do__3();
        cache.put(newObject, realmObject);
        return realmObject;
    }

    private static FeatureToggle update(Realm realm, PushSettingColumnInfo columnInfo, FeatureToggle realmObject, FeatureToggle newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        FeatureFields realmObjectSource = (FeatureFields) newObject;
        Table table = realm.for__3(FeatureToggle.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // The id is written along with the other fields. The proxy passed in is returned unchanged
        // and no new one is made.
        builder.do__3(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.do__4(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.do__5(columnInfo.isEnabledIndex, realmObjectSource.realmGet$isEnabled());

        builder.do__10();
        return realmObject;
    }

    @Override
    public String toString() {
        // This check runs before any getter is called. Output looks like "PushSetting =
        // proxy[{id:5},{name:null},{isEnabled:true}]".
        if (!RealmObjectUtils.isValid(this)) {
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
    public ProxyState<?> for_() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash depends only on the realm string, table name and row index, never on field
        // values. Changing a field therefore leaves it unchanged.
        String realmName = proxyState.new_.byte_();
        String tableName = proxyState.for_.if__3().for__2();
        long rowIndex = proxyState.for_.for__2();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long is folded into an int. Row index 5 contributes 5, and 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means a proxy never equals a plain FeatureToggle or a proxy of
        // another class.
        if (o == null || getClass() != o.getClass()) return false;

        PushSettingProxy aPushSetting = (PushSettingProxy)o;

        String path = proxyState.new_.byte_();
        String otherPath = aPushSetting.proxyState.new_.byte_();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.for_.if__3().for__2();
        String otherTableName = aPushSetting.proxyState.for_.if__3().for__2();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal only when they point at the same row index in the same table and
        // realm, which matches hashCode.
        return proxyState.for_.for__2() == aPushSetting.proxyState.for_.for__2();
    }
}
