/*
 * Binds ShortUser objects to rows of the "ShortUser" table in a Realm database, where each getter
 * and setter reads or writes the current row through proxyState using column indexes from a
 * ShortUserColumnInfo. realm$injectObjectContext must run before the constructor body and takes
 * realm, row and column info from the thread-local BaseRealm.objectContext. Callers therefore set
 * that context, create the proxy, then clear it. copyOrUpdate is the entry point for storing an
 * object: it returns proxies already in this realm or in the cache, updates a row matched by
 * primary key id, or copies the fields into a new row, recursing into the linked Level. The static
 * schema description declares the six persisted properties the table is expected to have.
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

public final class ShortUserRealmProxy extends ShortUser
        implements ShortUserRealmInterface, RealmObjectProxy {

    /**
     * Built once at class load; getExpectedObjectSchemaInfo returns this same instance on every
     * call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for the row's table; set by realm$injectObjectContext and null until then.
     */
    private ShortUserColumnInfo columnInfo;
    /**
     * Holds the realm, row, construction flag, default-value and excluded-field settings that
     * every accessor reads.
     */
    private ProxyState<ShortUser> proxyState;

    public ShortUserRealmProxy() {
        // Relies on proxyState having been set by realm$injectObjectContext before this body runs,
        // otherwise this dereference throws NullPointerException; afterwards setters take their
        // normal write path instead of the construction path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early once set means the context is injected at most once per proxy.
        if (proxyState != null) {
            return;
        }
        // Reads the thread-local context that copyOrUpdate and copy fill with objectContext.set
        // just before constructing a proxy and clear right after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ShortUserColumnInfo) context.columnInfo;
        proxyState = new ProxyState<ShortUser>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // Each getter validates the realm first, so reads on a closed or invalid realm raise an
        // exception instead of touching the row.
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.idColumnIndex);
    }

    @Override
    public void realmSet$id(long value) {
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        proxyState.realm.checkIfValid();
        // Outside construction any call throws, even with the same value; id is written only
        // through OsObjectBuilder in copy and update.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.nameColumnIndex);
    }

    @Override
    public void realmSet$name(String value) {
        // During construction the row is written through its table with the row index; when
        // acceptDefaultValue is false the value is discarded, which is the case for every proxy
        // built in copyOrUpdate and copy since they pass false.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColumnIndex, row.getIndex());
            } else {
                row.getTable().setString(columnInfo.nameColumnIndex, row.getIndex(), value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        // Null is stored as a null cell, matching name being declared not required in the schema.
        if (value == null) {
            proxyState.row.setNull(columnInfo.nameColumnIndex);
            return;
        }
        proxyState.row.setString(columnInfo.nameColumnIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$points() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.pointsColumnIndex);
    }

    @Override
    public void realmSet$points(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            final Row row = proxyState.row;
            // points is a primitive long, so unlike the string setters there is no null branch;
            // monthPoints follows the same pattern.
            row.getTable().setLong(columnInfo.pointsColumnIndex, row.getIndex(), value);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.pointsColumnIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$monthPoints() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.monthPointsColumnIndex);
    }

    @Override
    public void realmSet$monthPoints(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.monthPointsColumnIndex, row.getIndex(), value);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.monthPointsColumnIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$avatar() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.avatarColumnIndex);
    }

    @Override
    public void realmSet$avatar(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.avatarColumnIndex, row.getIndex());
            } else {
                row.getTable().setString(columnInfo.avatarColumnIndex, row.getIndex(), value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.avatarColumnIndex);
            return;
        }
        proxyState.row.setString(columnInfo.avatarColumnIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Level realmGet$level() {
        proxyState.realm.checkIfValid();
        // A null link yields null; otherwise the target row index is turned into a managed Level
        // through the realm, with no excluded fields.
        if (proxyState.row.isNullLink(columnInfo.levelColumnIndex)) {
            return null;
        }
        return proxyState.realm.get(Level.class, proxyState.row.getLink(columnInfo.levelColumnIndex), Collections.<String>emptyList());
    }

    @Override
    public void realmSet$level(Level value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // Skipped when the construction context lists "level" among excluded fields;
            // copyOrUpdate and copy pass an empty list.
            if (proxyState.excludeFields.contains("level")) {
                return;
            }
            // An unmanaged Level is first copied into this realm, which requires proxyState.realm
            // to be a Realm instance because of the cast.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }

            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.levelColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                // The link stores the target's row index, read from the managed Level's own proxy
                // state.
                row.getTable().setLink(columnInfo.levelColumnIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
            }
            return;
        }
        proxyState.realm.checkIfValid();
        // Only the link cell is cleared; the Level row itself is left in place.
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.levelColumnIndex);
            return;
        }
        // Outside construction the value is not copied into the realm first; it must pass
        // checkValidObject before its row index is read.
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.levelColumnIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes from the given schema each time it is called; nothing is cached
     * here.
     */
    public static ShortUserColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new ShortUserColumnInfo(osSchemaInfo);
    }

    /**
     * The builder is sized for six persisted and zero computed properties, so adding or removing a
     * property means changing that count, the super(6) call in ShortUserColumnInfo and its index
     * fields together.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // flags: primary key, indexed, required
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ShortUser",
                6,
                0);
        builder.addPersistedProperty("id",
                RealmFieldType.INTEGER,
                true, true, true);
        // name and avatar pass false for required, so they accept null, matching the null branches
        // in their setters.
        builder.addPersistedProperty("name",
                RealmFieldType.STRING,
                false, false, false);
        // points and monthPoints are indexed and required; their long values can never be null.
        builder.addPersistedProperty("points",
                RealmFieldType.INTEGER,
                false, true, true);
        builder.addPersistedProperty("monthPoints",
                RealmFieldType.INTEGER,
                false, true, true);
        builder.addPersistedProperty("avatar",
                RealmFieldType.STRING,
                false, false, false);
        // level is a link to the "Level" table rather than a stored value, so it takes no flags.
        builder.addPersistedLinkProperty("level",
                RealmFieldType.OBJECT,
                "Level");
        return builder.build();
    }

    @SuppressWarnings("cast")
    public static ShortUser copyOrUpdate(Realm realm, ShortUserColumnInfo columnInfo, ShortUser object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed by a realm on this thread with the same path is returned as
        // is; one from another thread throws; one from a realm at a different path falls through
        // and is copied.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their proxies for one copy pass, so an object reached
        // twice through links is stored once and reference cycles end.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ShortUser) cachedRealmObject;
        }

        ShortUser realmObject = null;
        // Update applies only when a row with the same id exists; otherwise canUpdate becomes
        // false and a new row is copied.
        boolean canUpdate = update;
        if (canUpdate) {
            // look for an existing row with the same primary key
            Table table = realm.getTable(ShortUser.class);
            long pkColumnIndex = columnInfo.idColumnIndex;
            // Example: a source with id 42 and a stored row holding id 42 gives that row's index
            // and an update; with no such row findFirstLong returns Table.NO_MATCH.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((ShortUserRealmInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // acceptDefaultValue false keeps field defaults from overwriting the matched
                    // row while the proxy is built.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ShortUserRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Clearing in finally keeps the thread-local context from leaking into later
                    // proxies if construction throws.
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    private static ShortUser copy(Realm realm, ShortUserColumnInfo columnInfo, ShortUser newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ShortUser) cachedRealmObject;
        }

        ShortUserRealmInterface realmObjectSource = (ShortUserRealmInterface) newObject;

        // write the plain fields into a new row, links are set afterwards through the proxy
        Table table = realm.getTable(ShortUser.class);
        // maxColumnIndexValue, read from the native schema, is passed as the builder's column
        // bound; flags come straight from the caller.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.idColumnIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.nameColumnIndex, realmObjectSource.realmGet$name());
        builder.addInteger(columnInfo.pointsColumnIndex, realmObjectSource.realmGet$points());
        builder.addInteger(columnInfo.monthPointsColumnIndex, realmObjectSource.realmGet$monthPoints());
        builder.addString(columnInfo.avatarColumnIndex, realmObjectSource.realmGet$avatar());
        // The row is created here with all five scalar values at once; the level link is still
        // empty at this point.
        UncheckedRow row = builder.createNewObject();

        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The new proxy is bound to the just-created row, and the context is cleared right after
        // construction.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ShortUser.class), false, Collections.<String>emptyList());
        ShortUserRealmProxy realmObjectCopy = new ShortUserRealmProxy();
        objectContext.clear();
        // Caching before the level is copied means a link path leading back to this source finds
        // this copy instead of creating another row.
        cache.put(newObject, realmObjectCopy);

        Level levelObj = realmObjectSource.realmGet$level();
        if (levelObj == null) {
            // Set through the proxy after construction has finished, so realmSet$level takes its
            // non-construction branch.
            realmObjectCopy.realmSet$level(null);
        } else {
            // A Level already copied in this pass is reused from the cache; otherwise it is copied
            // or updated with the same update flag and cache.
            Level cachelevel = (Level) cache.get(levelObj);
            if (cachelevel != null) {
                realmObjectCopy.realmSet$level(cachelevel);
            } else {
                realmObjectCopy.realmSet$level(LevelRealmProxy.copyOrUpdate(realm, (LevelRealmProxy.LevelColumnInfo) realm.schema.getColumnInfo(Level.class), levelObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    private static ShortUser update(Realm realm, ShortUserColumnInfo columnInfo, ShortUser realmObject, ShortUser newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Stages every field, id included, for the row matched in copyOrUpdate; realmObject is the
        // proxy already bound to that row.
        ShortUserRealmInterface realmObjectSource = (ShortUserRealmInterface) newObject;
        Table table = realm.getTable(ShortUser.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.idColumnIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.nameColumnIndex, realmObjectSource.realmGet$name());
        builder.addInteger(columnInfo.pointsColumnIndex, realmObjectSource.realmGet$points());
        builder.addInteger(columnInfo.monthPointsColumnIndex, realmObjectSource.realmGet$monthPoints());
        builder.addString(columnInfo.avatarColumnIndex, realmObjectSource.realmGet$avatar());

        Level levelObj = realmObjectSource.realmGet$level();
        if (levelObj == null) {
            // A null level is staged as a null link, so updating clears any existing link.
            builder.addNull(columnInfo.levelColumnIndex);
        } else {
            Level cachelevel = (Level) cache.get(levelObj);
            if (cachelevel != null) {
                builder.addObject(columnInfo.levelColumnIndex, cachelevel);
            } else {
                // Passes update as true because this path is only reached when the caller asked
                // for update.
                builder.addObject(columnInfo.levelColumnIndex, LevelRealmProxy.copyOrUpdate(realm, (LevelRealmProxy.LevelColumnInfo) realm.schema.getColumnInfo(Level.class), levelObj, true, cache, flags));
            }
        }

        // Staged values are applied by flush; the returned object is the cached proxy, not the
        // source.
        builder.flush();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or invalid row prints a fixed marker instead of reading columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example: id 7, name null, points 10, monthPoints 3, avatar "a" and no level give
        // ShortUser =
        // proxy[{id:7},{name:null},{points:10},{monthPoints:3},{avatar:a},{level:null}].
        StringBuilder stringBuilder = new StringBuilder("ShortUser = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{points:");
        stringBuilder.append(realmGet$points());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{monthPoints:");
        stringBuilder.append(realmGet$monthPoints());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatar:");
        stringBuilder.append(realmGet$avatar() != null ? realmGet$avatar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        // Only the type name is printed for a set level, not its fields.
        stringBuilder.append(realmGet$level() != null ? "Level" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash uses realm path, table name and row index, the same three parts equals
        // compares, so proxies for the same row hash alike.
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int; for rowIndex 5 the high half is 0, so this term is
        // 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another ShortUserRealmProxy can be equal, so an unmanaged ShortUser never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        ShortUserRealmProxy aShortUser = (ShortUserRealmProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aShortUser.proxyState.realm.getPath();
        // A null path counts as equal only to another null path; table names are compared the same
        // way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aShortUser.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Field values are not compared: two proxies are equal exactly when they point at the same
        // row of the same table in the same realm file.
        if (proxyState.row.getIndex() != aShortUser.proxyState.row.getIndex()) return false;

        return true;
    }

    /**
     * Maps each ShortUser property to its column index in the current schema; the accessors, copy
     * and update all read their indexes from here.
     */
    public static final class ShortUserColumnInfo extends ColumnInfo {
        long idColumnIndex;
        long nameColumnIndex;
        long pointsColumnIndex;
        long monthPointsColumnIndex;
        long avatarColumnIndex;
        long levelColumnIndex;
        /**
         * Upper column bound handed to OsObjectBuilder in copy and update.
         */
        long maxColumnIndexValue;

        ShortUserColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity for the six columns registered below.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ShortUser");
            // Both name arguments are the same, so each Java field name matches its stored
            // property name.
            this.idColumnIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameColumnIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.pointsColumnIndex = addColumnDetails("points", "points", objectSchemaInfo);
            this.monthPointsColumnIndex = addColumnDetails("monthPoints", "monthPoints", objectSchemaInfo);
            this.avatarColumnIndex = addColumnDetails("avatar", "avatar", objectSchemaInfo);
            this.levelColumnIndex = addColumnDetails("level", "level", objectSchemaInfo);
            this.maxColumnIndexValue = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ShortUserColumnInfo src = (ShortUserColumnInfo) rawSrc;
            final ShortUserColumnInfo dst = (ShortUserColumnInfo) rawDst;
            dst.idColumnIndex = src.idColumnIndex;
            dst.nameColumnIndex = src.nameColumnIndex;
            dst.pointsColumnIndex = src.pointsColumnIndex;
            dst.monthPointsColumnIndex = src.monthPointsColumnIndex;
            dst.avatarColumnIndex = src.avatarColumnIndex;
            dst.levelColumnIndex = src.levelColumnIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }
}
