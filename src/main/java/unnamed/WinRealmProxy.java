/*
 * Maps a model object onto a row of the "Win" table in a Realm. Getters read columns through the
 * proxy's row, using column indexes resolved once in WinColumnInfo. Setters write straight to the
 * row once construction has finished; while the object is still being built, they write only when
 * default values are accepted. The static copyOrUpdate, copy and update methods move an object's
 * values into a Realm, sharing one cache so that objects already copied are reused and circular
 * links end. Equality and hashing depend only on the realm path, the table name and the row index.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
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
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmSchema;
import io.realm.internal.Row;

public final class WinRealmProxy extends unnamed.Contest implements
    WinRealmProxyInterface, RealmObjectProxy {

    /**
     * Built once by the static block below. It is the schema this proxy expects: class "Win" with
     * five persisted properties and no computed ones.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Win", 5, 0);
        // flags: primary key, indexed, required
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("isSticky", RealmFieldType.BOOLEAN, false, false, true);
        // createdAt is indexed but is not the primary key; updatedAt is neither.
        builder.addPersistedProperty("createdAt", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("updatedAt", RealmFieldType.INTEGER, false, false, true);
        // posts is an ordered list of links into the "Post" table.
        builder.addPersistedLinkProperty("posts", RealmFieldType.LIST, "Post");
        expectedObjectSchemaInfo = builder.build();
    }

    /**
     * Holds the column index of each property, looked up by name once from the live schema, so
     * that the accessors never search for a column by name.
     */
    public static final class WinColumnInfo extends ColumnInfo {
        long idIndex;
        long isStickyIndex;
        long createdAtIndex;
        long updatedAtIndex;
        long postsIndex;
        long maxColumnIndex;

        WinColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity of five, one entry for each persisted property added below.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Win");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.isStickyIndex = addColumnDetails("isSticky", "isSticky", objectSchemaInfo);
            this.createdAtIndex = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.updatedAtIndex = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
            this.postsIndex = addColumnDetails("posts", "posts", objectSchemaInfo);
            // copy and update pass this to OsObjectBuilder so the builder can size its column
            // slots.
            this.maxColumnIndex = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final WinColumnInfo src = (WinColumnInfo) rawSrc;
            final WinColumnInfo dst = (WinColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.isStickyIndex = src.isStickyIndex;
            dst.createdAtIndex = src.createdAtIndex;
            dst.updatedAtIndex = src.updatedAtIndex;
            dst.postsIndex = src.postsIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Both stay null until realm$injectObjectContext runs, and every accessor dereferences them.
     */
    private WinColumnInfo ColumnInfoHolder;
    private ProxyState<unnamed.Contest> proxyState;
    /**
     * Built lazily by realmGet$posts and returned on each later call.
     */
    private RealmList<unnamed.Post> postsList;

    public WinRealmProxy() {
        // The setters below branch on proxyState.underConstruction. Once construction is marked
        // finished, they write through the row directly.
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        // Makes injection run only once: a second call keeps the context from the first.
        if (proxyState != null) {
            return;
        }
        // Reads the context that copyOrUpdate and copy fill with objectContext.set just before new
        // WinRealmProxy(), and clear right after.
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        ColumnInfoHolder = (WinColumnInfo) realmObjectContext.columnInfo;
        proxyState = new ProxyState<unnamed.Contest>(this);
        proxyState.realm = realmObjectContext.realm;
        proxyState.row = realmObjectContext.row;
        proxyState.acceptDefaultValue = realmObjectContext.acceptDefaultValue;
        proxyState.excludeFields = realmObjectContext.excludeFields;
    }

    @java.lang.Override
    @SuppressWarnings("cast")
    public final long realmGet$id() {
        // Each getter checks that the realm is still usable before it touches the row.
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(ColumnInfoHolder.idIndex);
    }

    @java.lang.Override
    public final void realmSet$id(long value) {
        // Once the object exists, any change to the primary key throws. During construction the
        // value is ignored, because copy writes the id through OsObjectBuilder.
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();

            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @java.lang.Override
    @SuppressWarnings("cast")
    public final boolean realmGet$isSticky() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(ColumnInfoHolder.isStickyIndex);
    }

    @java.lang.Override
    public final void realmSet$isSticky(boolean value) {
        // Shared setter pattern: after construction, write through the row. During construction,
        // write only if acceptDefaultValue is set, and then go through the table using the row's
        // index.
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            proxyState.row.setBoolean(ColumnInfoHolder.isStickyIndex, value);
            return;
        }
        if (!proxyState.acceptDefaultValue) { return; }
        final Row row$realm = proxyState.row;
        row$realm.getTable().setBoolean(ColumnInfoHolder.isStickyIndex, row$realm.getIndex(), value);
    }

    @java.lang.Override
    @SuppressWarnings("cast")
    public final long realmGet$createdAt() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(ColumnInfoHolder.createdAtIndex);
    }

    @java.lang.Override
    public final void realmSet$createdAt(long value) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(ColumnInfoHolder.createdAtIndex, value);
            return;
        }
        if (!proxyState.acceptDefaultValue) { return; }
        final Row row$realm = proxyState.row;
        row$realm.getTable().setLong(ColumnInfoHolder.createdAtIndex, row$realm.getIndex(), value);
    }

    @java.lang.Override
    @SuppressWarnings("cast")
    public final long realmGet$updatedAt() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(ColumnInfoHolder.updatedAtIndex);
    }

    @java.lang.Override
    public final void realmSet$updatedAt(long value) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(ColumnInfoHolder.updatedAtIndex, value);
            return;
        }
        if (!proxyState.acceptDefaultValue) { return; }
        final Row row$realm = proxyState.row;
        row$realm.getTable().setLong(ColumnInfoHolder.updatedAtIndex, row$realm.getIndex(), value);
    }

    @java.lang.Override
    @SuppressWarnings("cast")
    public final RealmList<unnamed.Post> realmGet$posts() {
        proxyState.realm.checkIfValid();
        // Reusing the cached wrapper means repeated calls return the same RealmList instance.
        if (postsList != null) {
            return postsList;
        } else {
            final Class<unnamed.Post> clazz$ref = unnamed.Post.class;
            final OsList osList = proxyState.row.getModelList(ColumnInfoHolder.postsIndex);
            postsList = new RealmList<unnamed.Post>(clazz$ref, osList, proxyState.realm);
            return postsList;
        }
    }

    @java.lang.Override
    public final void realmSet$posts(RealmList<unnamed.Post> value) {
        // After construction, every element must be a valid managed Post. If the sizes match, each
        // slot is overwritten in place; for example, 3 elements onto 3 entries gives three setRow
        // calls. Otherwise the list is emptied and refilled: 2 elements onto 3 entries gives
        // removeAll and then two addRow calls. A null value leaves the list empty.
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            final OsList osList = proxyState.row.getModelList(ColumnInfoHolder.postsIndex);
            if (value != null && value.size() == osList.size()) {
                final int objects = value.size();
                for (int i = 0; i < objects; i++) {
                    final unnamed.Post linkedObject = value.get(i);
                    proxyState.checkValidObject(linkedObject);
                    osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
                }
            } else {
                osList.removeAll();
                if (value == null) { return; }
                final int objects = value.size();
                for (int i = 0; i < objects; i++) {
                    final unnamed.Post linkedObject = value.get(i);
                    proxyState.checkValidObject(linkedObject);
                    osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
                }
            }
            return;
        }
        // During construction the list is set only if defaults are accepted and "posts" is not in
        // excludeFields.
        if (!proxyState.acceptDefaultValue) { return; }
        if (proxyState.excludeFields.contains("posts")) { return; }
        // An unmanaged list is turned into a list of managed objects first. Nulls stay null,
        // managed items are kept as they are, and unmanaged items are copied in with copyToRealm.
        if (value != null && !value.isManaged()) {
            final Realm realm = (Realm) proxyState.realm;
            final RealmList<unnamed.Post> pojoList = new RealmList<unnamed.Post>();
            for (unnamed.Post item : value) {
                if (item == null) {
                    pojoList.add(null);
                } else if (RealmObject.isManaged(item)) {
                    pojoList.add((unnamed.Post) item);
                } else {
                    pojoList.add(realm.copyToRealm(item));
                }
            }
            value = pojoList;
        }
        proxyState.realm.checkIfValid();
        final OsList osList = proxyState.row.getModelList(ColumnInfoHolder.postsIndex);
        // Same rule as after construction: a size mismatch or null clears and refills the list,
        // while equal sizes overwrite each slot.
        if (value == null || value.size() != osList.size()) {
            osList.removeAll();
            if (value == null) { return; }
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                final unnamed.Post linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
            }
            return;
        }
        final int objects = value.size();
        for (int i = 0; i < objects; i++) {
            final unnamed.Post linkedObject = value.get(i);
            proxyState.checkValidObject(linkedObject);
            osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
        }
    }
    @SuppressWarnings("unused")
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called with the live schema to resolve the column indexes this proxy uses.
     */
    public static WinColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WinColumnInfo(schemaInfo);
    }

    /**
     * An object already managed by a Realm on the same thread with the same path is returned
     * unchanged. One managed on another thread throws. An object already in the cache returns its
     * cached proxy. Otherwise, when update is true, the id is looked up: a matching row is updated
     * in place, and no match falls back to copy.
     */
    @SuppressWarnings("cast")
    public static unnamed.Contest copyOrUpdate(Realm realm, WinColumnInfo columnInfo, unnamed.Contest object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                // A managed object from a Realm with a different path on the same thread falls
                // through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return ((unnamed.Contest) cachedRealmObject);
        }
        unnamed.Contest realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.getTable(unnamed.Contest.class);
            final long pkColumnIndex = columnInfo.idIndex;
            // Searches the primary key column for the source's id. Table.NO_MATCH means there is
            // no existing row, so the object is inserted instead.
            final long rowIndex = table.findFirstLong(pkColumnIndex, ((WinRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Fills the context the proxy constructor reads, with defaults not accepted
                    // and no excluded fields. The finally block clears it even if construction
                    // throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new unnamed.WinRealmProxy();
                    // Cached before update runs, so linked posts that point back to this object
                    // get this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts a new row holding the four scalar values, wraps it in a proxy, caches that proxy,
     * and only then fills the posts links.
     */
    private static unnamed.Contest copy(Realm realm, WinColumnInfo columnInfo, unnamed.Contest newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return ((unnamed.Contest) cachedRealmObject);
        }
        final WinRealmProxyInterface realmObjectSource = (WinRealmProxyInterface) newObject;
        final Table table = realm.getTable(unnamed.Contest.class);
        // The source is read through WinRealmProxyInterface, so newObject must implement it or the
        // cast above throws.
        final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.isStickyIndex, realmObjectSource.realmGet$isSticky());
        builder.addInteger(columnInfo.createdAtIndex, realmObjectSource.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtIndex, realmObjectSource.realmGet$updatedAt());
        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        final UncheckedRow row = builder.createNewObject();
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        final RealmSchema realmSchema = realm.getSchema();
        // The proxy's column info comes from the realm schema, not from the columnInfo argument.
        final ColumnInfo columnInfoForCache = realmSchema.getColumnInfo(unnamed.Contest.class);
        objectContext.set(realm, row, columnInfoForCache, false, Collections.<String> emptyList());
        unnamed.WinRealmProxy realmObjectCopy = new unnamed.WinRealmProxy();
        // Cleared straight after construction so that no later proxy is built from this row.
        objectContext.clear();
        cache.put(newObject, realmObjectCopy);
        {
            final RealmList<unnamed.Post> postsList = realmObjectSource.realmGet$posts();
            if (postsList != null) {
                RealmList<unnamed.Post> postsRealmList = realmObjectCopy.realmGet$posts();
                // Starts from an empty list so that only the source's posts, in order, end up
                // linked.
                postsRealmList.clear();
                for (int i = 0; i < postsList.size(); i++) {
                    final unnamed.Post postsItem = postsList.get(i);
                    // Posts already copied in this pass are reused. The rest are copied
                    // recursively with the same update flag and the same cache.
                    RealmObjectProxy cachePost = (RealmObjectProxy) cache.get(postsItem);
                    if (cachePost != null) {
                        postsRealmList.add(((unnamed.Post) cachePost));
                    } else {
                        postsRealmList.add(unnamed.PostRealmProxy.copyOrUpdate(realm, (unnamed.PostRealmProxy.PostColumnInfo) realm.getSchema().getColumnInfo(unnamed.Post.class), postsItem, update, cache, flags));
                    }
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Rewrites every column of the row already matched by id, including the id itself (the same
     * value), through updateExistingObject. The posts list is replaced as a whole. It returns the
     * proxy that copyOrUpdate built on that row.
     */
    private static unnamed.Contest update(Realm realm, WinColumnInfo columnInfo, unnamed.Contest realmObject, unnamed.Contest newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final WinRealmProxyInterface realmObjectSource = (WinRealmProxyInterface) newObject;
        final Table table = realm.getTable(unnamed.Contest.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.isStickyIndex, realmObjectSource.realmGet$isSticky());
        builder.addInteger(columnInfo.createdAtIndex, realmObjectSource.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtIndex, realmObjectSource.realmGet$updatedAt());
        {
            final RealmList<unnamed.Post> postsList = realmObjectSource.realmGet$posts();
            if (postsList != null) {
                final RealmList<unnamed.Post> managedPostsList = new RealmList<unnamed.Post>();
                for (int i = 0; i < postsList.size(); i++) {
                    final unnamed.Post postsItem = postsList.get(i);
                    RealmObjectProxy cachePost = (RealmObjectProxy) cache.get(postsItem);
                    if (cachePost != null) {
                        managedPostsList.add(((unnamed.Post) cachePost));
                    } else {
                        // Always passes true for update, so linked posts are matched by their own
                        // key rather than inserted as new rows.
                        managedPostsList.add(unnamed.PostRealmProxy.copyOrUpdate(realm, (unnamed.PostRealmProxy.PostColumnInfo) realm.getSchema().getColumnInfo(unnamed.Post.class), postsItem, true, cache, flags));
                    }
                }
                builder.addObjectList(columnInfo.postsIndex, managedPostsList);
            } else {
                // A null source list still replaces the stored links, leaving the row with no
                // posts.
                builder.addObjectList(columnInfo.postsIndex, new RealmList<unnamed.Post>());
            }
        }

        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Only the number of posts is shown, not their contents. For example: Win =
     * proxy[{id:7},{isSticky:false},{createdAt:…},{updatedAt:…},{posts:RealmList<Post>[2]}].
     */
    @Override public final String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Win = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSticky:");
        stringBuilder.append(realmGet$isSticky());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(realmGet$createdAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updatedAt:");
        stringBuilder.append(realmGet$updatedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posts:");
        stringBuilder.append("RealmList<Post>[").append(realmGet$posts().size()).append("]");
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
        // Built from the same three things equals compares, so equal proxies hash alike. Field
        // values are not used.
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int; for example, index 5 gives 5 ^ 0 = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WinRealmProxy aWin = (WinRealmProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aWin.proxyState.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aWin.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getIndex() != aWin.proxyState.row.getIndex()) return false;

        return true;
    }
}
