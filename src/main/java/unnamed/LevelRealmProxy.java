/*
 * Binds the "Level" table of a Realm database to the Level model: each LevelRealmProxy reads and
 * writes one row through a ProxyState, using column indexes resolved once in LevelColumnInfo. The
 * shared BaseRealm object context must hold the realm, row and column info before the constructor
 * runs, and copyOrUpdate sets and clears it around each new proxy. Three columns are nullable
 * strings, so their setters store an explicit null instead of a value. copyOrUpdate either
 * overwrites the row already holding the source's id or inserts a new one, and caches the result
 * per source.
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
 * Managed view of one Level row; proxyState and columnInfo stay null until
 * realm$injectObjectContext runs.
 */
public final class LevelRealmProxy extends Level
    implements RealmObjectProxy, LevelFields {

    /**
     * Column indexes of the six "Level" fields, looked up by name in the schema the realm opened.
     */
    public static final class LevelColumnInfo extends ColumnInfo {
        long idIndex;
        long nameIndex;
        long imageIndex;
        long xpLimitIndex;
        long descriptionIndex;
        long levelIndex;
        /**
         * Largest native column index; copyOrUpdate sizes OsObjectBuilder from it.
         */
        long maxColumnIndexValue;

        LevelColumnInfo(OsSchemaInfo schemaInfo) {
            // Six matches the columns registered below; each addColumnDetails call returns the
            // index the accessors use.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Level");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.imageIndex = addColumnDetails("image", "image", objectSchemaInfo);
            this.xpLimitIndex = addColumnDetails("xpLimit", "xpLimit", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.levelIndex = addColumnDetails("level", "level", objectSchemaInfo);
            this.maxColumnIndexValue = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final LevelColumnInfo srcInfo = (LevelColumnInfo) src;
            final LevelColumnInfo dstInfo = (LevelColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.imageIndex = srcInfo.imageIndex;
            dstInfo.xpLimitIndex = srcInfo.xpLimitIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.levelIndex = srcInfo.levelIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once at class load and shared by every getExpectedObjectSchemaInfo call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private LevelColumnInfo columnInfo;
    private ProxyState<Level> proxyState;

    /**
     * proxyState must already have been filled by realm$injectObjectContext; marking construction
     * finished switches the setters to their normal path.
     */
    public LevelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        // Runs at most once per instance, so the first bound row and realm are kept.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (LevelColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<Level>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        // copyOrUpdate always passes false, so setter calls made during construction do not reach
        // the row.
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @SuppressWarnings("cast")
    @Override
    public final long realmGet$id() {
        // Each getter checks the realm first, then reads the bound row at the cached index.
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.idIndex);
    }

    @Override
    public final void realmSet$id(long value) {
        // Any id written during construction is dropped, because the row already has its key.
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key.
        proxyState.realm.checkIfValid();
        // After construction id is read-only: after the realm check this always throws.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public final String realmGet$name() {
        // The result may be null, since name is declared nullable in the schema.
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.nameIndex);
    }

    @Override
    public final void realmSet$name(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // During construction a null name is stored as a real null in the column; other values
            // are stored with setString. Both go through the table by row index.
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex());
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        // Outside construction, null likewise goes to setNull and any other value goes to
        // setString.
        if (value == null) {
            proxyState.row.setNull(columnInfo.nameIndex);
        } else {
            proxyState.row.setString(columnInfo.nameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public final String realmGet$image() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.imageIndex);
    }

    @Override
    public final void realmSet$image(String value) {
        // Same construction rule and null handling as name.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.imageIndex, row.getIndex());
            } else {
                row.getTable().setString(columnInfo.imageIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.imageIndex);
        } else {
            proxyState.row.setString(columnInfo.imageIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public final long realmGet$xpLimit() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.xpLimitIndex);
    }

    @Override
    public final void realmSet$xpLimit(long value) {
        // xpLimit is a required integer, so there is no null branch here.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.xpLimitIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.xpLimitIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public final String realmGet$description() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.descriptionIndex);
    }

    @Override
    public final void realmSet$description(String value) {
        // Same construction rule and null handling as name and image.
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

    @SuppressWarnings("cast")
    @Override
    public final long realmGet$level() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.levelIndex);
    }

    @Override
    public final void realmSet$level(long value) {
        // Dropped during construction unless default values are accepted; otherwise written
        // directly to the row.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.levelIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.levelIndex, value);
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Six persisted properties and no computed ones, matching LevelColumnInfo.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Level", 6, 0);
        // The flags after the type are primary key, indexed and required: id is all three.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        // The string columns have required set to false, so null is a legal value for name, image
        // and description.
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("image", RealmFieldType.STRING, false, false, false);
        // xpLimit is indexed, unlike level, and both integers are required.
        builder.addPersistedProperty("xpLimit", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("level", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static LevelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Each call resolves fresh indexes against the given schema.
        return new LevelColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed Level for object; the cache maps a repeated source to one result, and
     * update chooses overwriting by id over inserting.
     */
    public static Level copyOrUpdate(Realm realm, LevelColumnInfo columnInfo, Level object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy already managed in a realm with the same file path is returned unchanged; one
        // from a realm on another thread is refused.
        if (object instanceof RealmObjectProxy) {
          final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
          final BaseRealm otherRealm = objectProxy.realmGet$proxyState().realm;
          if (otherRealm != null) {
            if (otherRealm.threadId != realm.threadId) {
              throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
              return object;
            }
          }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied through this cache returns its earlier result.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
          return (Level) cachedProxy;
        }

        Level realmObject = null;

        if (update) {
            final Table table = realm.getTable(Level.class);
            // An existing row with the source's id gives its index, for example 4, and no match
            // gives -1.
            final long rowIndex = table.findFirstLong(columnInfo.idIndex, ((LevelFields) object).realmGet$id());
            // -1 means no row with this primary key exists yet
            if (rowIndex == -1L) {
                // No row with this id, so the code falls through to the insert path below.
                update = false;
            } else {
                try {
                    // The context must be set before the constructor so the proxy binds to the
                    // found row; finally clears it even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new LevelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (update) {
            LevelFields unmanagedSource = (LevelFields) object;

            Table table = realm.getTable(Level.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // All six fields are copied, null strings included, so the existing row takes every
            // value of the source.
            builder.addInteger(columnInfo.idIndex, unmanagedSource.realmGet$id());
            builder.addString(columnInfo.nameIndex, unmanagedSource.realmGet$name());
            builder.addString(columnInfo.imageIndex, unmanagedSource.realmGet$image());
            builder.addInteger(columnInfo.xpLimitIndex, unmanagedSource.realmGet$xpLimit());
            builder.addString(columnInfo.descriptionIndex, unmanagedSource.realmGet$description());
            builder.addInteger(columnInfo.levelIndex, unmanagedSource.realmGet$level());

            // Overwrites the row with the matching id; the proxy made above already points at it.
            builder.updateExistingObject();
            return realmObject;
        }

        cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (Level) cachedProxy;
        }

        LevelFields unmanagedSource = (LevelFields) object;

        Table table = realm.getTable(Level.class);
        // Insert path: a fresh builder collects all six values for a new row.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, unmanagedSource.realmGet$id());
        builder.addString(columnInfo.nameIndex, unmanagedSource.realmGet$name());
        builder.addString(columnInfo.imageIndex, unmanagedSource.realmGet$image());
        builder.addInteger(columnInfo.xpLimitIndex, unmanagedSource.realmGet$xpLimit());
        builder.addString(columnInfo.descriptionIndex, unmanagedSource.realmGet$description());
        builder.addInteger(columnInfo.levelIndex, unmanagedSource.realmGet$level());

        // Create the managed row and wrap it in a new proxy
        UncheckedRow row = builder.createNewObject();
        BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
        // The new row is bound with column info taken from the realm's schema, not from the
        // columnInfo argument.
        newObjectContext.set(realm, row, realm.getSchema().getColumnInfo(Level.class), false, Collections.<String>emptyList());
        LevelRealmProxy realmObjectCopy = new LevelRealmProxy();
        // Cleared right after construction so the next proxy does not inherit this row.
        newObjectContext.clear();

        // Cached by source, so later copies through the same cache reuse this row.
        cache.put(object, realmObjectCopy);

        return realmObjectCopy;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public final String toString() {
        // An invalid object returns a fixed text instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // With id 2, name null, image a, xpLimit 100, description null and level 2 the result is
        // Level = proxy[{id:2},{name:null},{image:a},{xpLimit:100},{description:null},{level:2}].
        StringBuilder stringBuilder = new StringBuilder("Level = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // Null strings print as the word null; the getter is called twice, once for the test and
        // once for the value.
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? realmGet$image() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{xpLimit:");
        stringBuilder.append(realmGet$xpLimit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(realmGet$level());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public final int hashCode() {
        // Hashes realm path, table name and row index, the same parts equals compares; a null path
        // or table name counts as 0.
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: index 5 gives 5, and 2^32 + 3 gives 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        // Equal means the same row of the same table in the same realm file, regardless of field
        // values.
        if (this == o) return true;
        // Requires an exact class match, so a plain Level is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        LevelRealmProxy aLevel = (LevelRealmProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aLevel.proxyState.realm.getPath();
        // Paths compare null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aLevel.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getIndex() != aLevel.proxyState.row.getIndex()) return false;

        return true;
    }

}
