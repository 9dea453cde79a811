/*
 * Binds an IssueLike object to a row of the table described by the "Like" schema, so its getters
 * and setters read and write that row instead of Java fields. The static side builds the expected
 * schema once and resolves column indices into LikeColumnInfo. It also copies objects into a Realm
 * through copyOrUpdate, which picks copy (new row) or update (existing row with the same id). A
 * proxy is bound by filling BaseRealm.objectContext, then running the constructor, then clearing
 * the context; realm$injectObjectContext reads realm, row and column info from that context. A
 * shared cache maps each source object to its managed proxy, so a source object reached twice in
 * one operation is written only once.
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

public final class LikeProxy extends IssueLike
        implements LikeFields, RealmObjectProxy {
    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Null until realm$injectObjectContext runs; every accessor dereferences it, so an instance is
     * usable only once it is bound to a realm and row.
     */
    private ProxyState<IssueLike> proxyState;
    private LikeColumnInfo columnInfo;

    public LikeProxy() {
        // proxyState must already be set from the object context by this point; ending
        // construction switches every setter from the construction path to the validated row-write
        // path.
        proxyState.setConstructionFinished();
    }

    /**
     * Column indices for the "Like" object schema, looked up by property name so the proxy never
     * hard-codes column positions.
     */
    public static final class LikeColumnInfo extends ColumnInfo {
        long idColumn;
        long issueIdColumn;
        long createdAtColumn;
        long userColumn;
        /**
         * Highest column index of the schema, used to size the OsObjectBuilder in copy and update.
         */
        long maxColumnIndex;

        LikeColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity for the four columns registered below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Like");
            // Each call pairs the Java field name with the stored column name, identical here, and
            // returns that column's index.
            this.idColumn = addColumnDetails("id", "id", objectSchemaInfo);
            this.issueIdColumn = addColumnDetails("issueId", "issueId", objectSchemaInfo);
            this.createdAtColumn = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.userColumn = addColumnDetails("user", "user", objectSchemaInfo);
            this.maxColumnIndex = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        /**
         * Overwrites every index in dst with the one in src, maxColumnIndex included; both
         * arguments must be LikeColumnInfo or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            LikeColumnInfo srcInfo = (LikeColumnInfo) src;
            LikeColumnInfo dstInfo = (LikeColumnInfo) dst;
            dstInfo.idColumn = srcInfo.idColumn;
            dstInfo.issueIdColumn = srcInfo.issueIdColumn;
            dstInfo.createdAtColumn = srcInfo.createdAtColumn;
            dstInfo.userColumn = srcInfo.userColumn;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    @Override
    public final void realm$injectObjectContext() {
        // Binding happens once; a second call leaves the existing realm and row in place.
        if (this.proxyState != null) {
            return;
        }
        // Reads the context that objectContext.set filled just before the constructor ran, as
        // copyOrUpdate and copy do.
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext)
                BaseRealm.objectContext.get();
        this.columnInfo = (LikeColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<>(this);
        this.proxyState.realm = context.realm;
        this.proxyState.row = context.row;
        // acceptDefaultValue and excludeFields decide whether setter calls made during
        // construction reach the row.
        this.proxyState.acceptDefaultValue = context.acceptDefaultValue;
        this.proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public final long realmGet$id() {
        // Validates the Realm before reading; the value comes straight from the row, so it
        // reflects the currently stored data.
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getLong(this.columnInfo.idColumn);
    }

    @Override
    public final void realmSet$id(long value) {
        // The primary key may only be set while the object is being constructed.
        if (!this.proxyState.underConstruction) {
            // Validity is checked first, so an unusable Realm reports that instead of the
            // primary-key error; during construction the call does nothing, because copy already
            // wrote id through the builder.
            this.proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public final long realmGet$issueId() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getLong(this.columnInfo.issueIdColumn);
    }

    @Override
    public final void realmSet$issueId(long value) {
        // While constructing, the write is dropped unless acceptDefaultValue is set; copy and
        // copyOrUpdate bind with false, so construction-time writes never overwrite the stored
        // values.
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setLong(this.columnInfo.issueIdColumn, row.getIndex(), value);
        } else {
            this.proxyState.realm.checkIfValid();
            // After construction, the Realm is validated and the value goes straight to the row.
            this.proxyState.row.setLong(this.columnInfo.issueIdColumn, value);
        }
    }

    @Override
    public final long realmGet$createdAt() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getLong(this.columnInfo.createdAtColumn);
    }

    @Override
    public final void realmSet$createdAt(long value) {
        // Same two-path write as realmSet$issueId.
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setLong(this.columnInfo.createdAtColumn, row.getIndex(), value);
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.createdAtColumn, value);
        }
    }

    @Override
    public final ShortUser realmGet$user() {
        this.proxyState.realm.checkIfValid();
        // A null link yields null rather than a ShortUser bound to no row.
        if (this.proxyState.row.isNullLink(this.columnInfo.userColumn)) {
            return null;
        }
        // The linked row index is wrapped in a ShortUser proxy from the same Realm, with no
        // excluded fields.
        return this.proxyState.realm.get(
                ShortUser.class,
                this.proxyState.row.getLink(this.columnInfo.userColumn),
                Collections.emptyList());
    }

    @Override
    public final void realmSet$user(ShortUser value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            // A user field listed in excludeFields is left untouched during construction.
            if (this.proxyState.excludeFields.contains("user")) {
                return;
            }
            // An unmanaged user is first copied into this Realm, because a link can only point to
            // an existing row.
            if (value != null
                    && !RealmObject.isManaged(value)) {
                value = ((Realm) this.proxyState.realm)
                        .copyToRealm(value);
            }
            Row row = this.proxyState.row;
            if (value == null) {
                row.nullifyLink(this.columnInfo.userColumn);
            } else {
                // Rejects a value that is not a usable managed object before its row index is
                // read.
                this.proxyState.checkValidObject(value);
                row.getTable().setLink(this.columnInfo.userColumn, row.getIndex(),
                        ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
            }
        } else {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                // Setting null clears the link only; the ShortUser row stays.
                this.proxyState.row.nullifyLink(this.columnInfo.userColumn);
            } else {
                this.proxyState.checkValidObject(value);
                // A link stores the target's row index, taken from the target proxy's own state.
                this.proxyState.row.setLink(this.columnInfo.userColumn,
                        ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
            }
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Four persisted properties and no computed ones; the flags in each addPersistedProperty
        // call are primary key, indexed, required, so id is the indexed, non-null primary key and
        // issueId and createdAt are indexed and non-null.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(
                "Like", 4, 0);
        builder.addPersistedProperty("id",
                RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("issueId",
                RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("createdAt",
                RealmFieldType.INTEGER, false, true, true);
        // user is a link to the ShortUser object schema and may be null.
        builder.addPersistedLinkProperty("user",
                RealmFieldType.OBJECT, "ShortUser");
        return builder.build();
    }

    /**
     * Resolves column indices against the given schema; the result is the columnInfo that
     * copyOrUpdate, copy and update expect.
     */
    public static LikeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LikeColumnInfo(schemaInfo);
    }

    /**
     * With update true, an existing row with the same id is overwritten; otherwise a new row is
     * created.
     */
    public static IssueLike copyOrUpdate(Realm realm, LikeColumnInfo columnInfo, IssueLike object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed by this Realm is returned as it is.
        if ((object instanceof RealmObjectProxy)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().realm != null) {
                BaseRealm baseRealm = realmObjectProxy.realmGet$proxyState().realm;
                // Managed objects from another thread are rejected rather than copied, even when
                // both Realms share a path, since this check runs first.
                if (baseRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A managed object from a different Realm file falls through and is copied like an
                // unmanaged one.
                if (baseRealm.getPath()
                             .equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)
                BaseRealm.objectContext.get();
        // An object already handled in this operation returns its existing proxy, keeping one row
        // per source object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (IssueLike) cachedRealmObject;
        }
        LikeProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(IssueLike.class);
            // Finds the row whose id matches the source; -1 means none, so the call falls back to
            // inserting. Example: source id 42 with no stored row 42 sets canUpdate false and copy
            // inserts a new row.
            long pkColumnIndex = table.findFirstLong(columnInfo.idColumn, ((LikeFields) object).realmGet$id());
            if (pkColumnIndex == -1) {
                canUpdate = false;
            } else {
                try {
                    // The proxy is bound to the found row and cached before update runs, so later
                    // lookups of this source in the same operation reuse it; clearing in finally
                    // leaves no stale context behind even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(pkColumnIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new LikeProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        }
        // copy receives the caller's update flag, so the linked user is copied or updated in the
        // same mode.
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static IssueLike copy(Realm realm, LikeColumnInfo columnInfo, IssueLike newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy checks the cache itself, so calling it directly still gives one proxy per source
        // object.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (IssueLike) cachedRealmObject;
        }
        LikeFields likeObject = (LikeFields) newObject;
        Table table = realm.getTable(IssueLike.class);
        // Scalar values are gathered and inserted as one new row; the user link is set afterwards
        // through the finished proxy.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.addInteger(columnInfo.idColumn, likeObject.realmGet$id());
        builder.addInteger(columnInfo.issueIdColumn, likeObject.realmGet$issueId());
        builder.addInteger(columnInfo.createdAtColumn, likeObject.realmGet$createdAt());
        UncheckedRow row = builder.createNewObject();
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // The proxy takes its column info from the Realm's schema, not from the columnInfo
        // argument.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(IssueLike.class), false, Collections.emptyList());
        LikeProxy realmObjectCopy = new LikeProxy();
        objectContext.clear();
        // Caching before the user is resolved lets a recursive copy that reaches this same source
        // again reuse the new proxy.
        cache.put(newObject, realmObjectCopy);
        ShortUser userObj = likeObject.realmGet$user();
        if (userObj == null) {
            // The proxy is already finished, so this goes through the validated row-write branch
            // of realmSet$user.
            realmObjectCopy.realmSet$user(null);
        } else {
            ShortUser cacheuser = (ShortUser) cache.get(userObj);
            if (cacheuser != null) {
                realmObjectCopy.realmSet$user(cacheuser);
            } else {
                // An uncached user is copied or updated with the same update flag and cache, then
                // linked.
                realmObjectCopy.realmSet$user(ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.schema.getColumnInfo(ShortUser.class), userObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Overwrites every column of the row bound to realmObject with newObject's values, id
     * included, and returns realmObject itself.
     */
    public static IssueLike update(Realm realm, LikeColumnInfo columnInfo, IssueLike realmObject, IssueLike newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        LikeFields likeObject = (LikeFields) newObject;
        Table table = realm.getTable(IssueLike.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.addInteger(columnInfo.idColumn, likeObject.realmGet$id());
        builder.addInteger(columnInfo.issueIdColumn, likeObject.realmGet$issueId());
        builder.addInteger(columnInfo.createdAtColumn, likeObject.realmGet$createdAt());
        ShortUser userObj = likeObject.realmGet$user();
        if (userObj == null) {
            // A null user clears the stored link instead of keeping the old one.
            builder.addNull(columnInfo.userColumn);
        } else {
            ShortUser cacheuser = (ShortUser) cache.get(userObj);
            if (cacheuser != null) {
                builder.addObject(columnInfo.userColumn, cacheuser);
            } else {
                // Here the user is always resolved with update set to true, whatever the caller
                // passed.
                builder.addObject(columnInfo.userColumn, ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.schema.getColumnInfo(ShortUser.class), userObj, true, cache, flags));
            }
        }
        // All collected values are written to the existing row in one call.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public final String toString() {
        // A deleted object or one from a closed Realm prints a fixed text instead of throwing from
        // the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Like = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{issueId:");
        stringBuilder.append(realmGet$issueId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(realmGet$createdAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        // Only whether a user is linked is shown, not its fields. Example output: Like =
        // proxy[{id:1},{issueId:7},{createdAt:100},{user:null}].
        stringBuilder.append(realmGet$user() != null ? "ShortUser" : "null");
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
        // Combines Realm path, table name and row index, the same parts equals compares, so the
        // hash follows the stored row rather than field values.
        String realmName = this.proxyState.realm.getPath();
        String tableName = this.proxyState.row.getTable()
                                              .getName();
        long rowIndex = this.proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index by XOR of its halves; index 5 gives 5, while index 4294967297
        // gives 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only another LikeProxy can be equal; an unmanaged IssueLike never equals a proxy.
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        LikeProxy aLike = (LikeProxy) o;

        String realmName = this.proxyState.realm.getPath();
        String otherRealmName = aLike.proxyState.realm.getPath();
        if ((realmName != null) ? !realmName.equals(otherRealmName) : (otherRealmName != null)) {
            return false;
        }

        String tableName = this.proxyState.row.getTable()
                                              .getName();
        String otherTableName = aLike.proxyState.row.getTable()
                                                    .getName();
        if ((tableName != null) ? !tableName.equals(otherTableName) : (otherTableName != null)) {
            return false;
        }

        // Equal when both proxies point at the same row of the same table in the same Realm file.
        return this.proxyState.row.getIndex() == aLike.proxyState.row.getIndex();
    }
}
