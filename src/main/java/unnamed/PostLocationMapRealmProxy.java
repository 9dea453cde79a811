/*
 * Binds the PostLocation model to one row of the "PostLocationMap" table. Every getter and setter
 * reads or writes that row through proxyState and the column indices in columnInfo. A proxy
 * becomes usable only once realm$injectObjectContext has copied the realm, row and column info out
 * of BaseRealm.objectContext; copyOrUpdate fills that context before each construction and clears
 * it afterwards. copyOrUpdate turns any PostLocation into a managed one, either by overwriting the
 * row that has the same postId or by creating a new row. It copies the linked Post and Community
 * through their own proxies, sharing one cache so that a source object reached twice is copied
 * only once.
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

@SuppressWarnings("all")
public final class PostLocationMapRealmProxy extends PostLocation
        implements RealmObjectProxy, PostLocationMapInterface {
    /**
     * Built once in the static block and returned unchanged by getExpectedObjectSchemaInfo; it
     * describes the table layout this proxy expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo;
    /**
     * Column indices for the realm this proxy is attached to; set by realm$injectObjectContext and
     * read by every accessor.
     */
    private PostLocationMapColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; holds the realm, the backing row and the
     * construction flags that the setters consult.
     */
    private ProxyState<PostLocation> proxyState;

    static {
        // Declares the "PostLocationMap" class, sized for the three properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PostLocationMap", 3, 0);
        // primary key, indexed, required
        builder.addPersistedProperty("postId", RealmFieldType.INTEGER, true, true, true);
        // A single-object link to the class registered as "Post"; the column can hold no link at
        // all, which realmGet$post reports as null.
        builder.addPersistedLinkProperty("post", RealmFieldType.OBJECT, "Post");
        // Links to the class registered as "Location"; the accessors read and write it as
        // Community.
        builder.addPersistedLinkProperty("location", RealmFieldType.OBJECT, "Location");
        expectedObjectSchemaInfo = builder.build();
    }

    /**
     * Holds the column indices resolved against one opened schema, so the accessors can address
     * cells by index instead of by name.
     */
    public static final class PostLocationMapColumnInfo extends ColumnInfo {
        long postIdIndex;
        long postIndex;
        long locationIndex;
        long maxColumnIndex;

        PostLocationMapColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for the three column entries registered below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PostLocationMap");
            // Each call looks the column up in the "PostLocationMap" object schema and returns its
            // index; here the Java field name and the stored column name are the same.
            this.postIdIndex = addColumnDetails("postId", "postId", objectSchemaInfo);
            this.postIndex = addColumnDetails("post", "post", objectSchemaInfo);
            this.locationIndex = addColumnDetails("location", "location", objectSchemaInfo);
            // The highest column index in the table, used by copyOrUpdate to size each
            // OsObjectBuilder.
            this.maxColumnIndex = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        /**
         * Copies all four indices from one instance to another; both arguments must be
         * PostLocationMapColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            PostLocationMapColumnInfo src = (PostLocationMapColumnInfo) rawSrc;
            PostLocationMapColumnInfo dst = (PostLocationMapColumnInfo) rawDst;
            dst.postIdIndex = src.postIdIndex;
            dst.postIndex = src.postIndex;
            dst.locationIndex = src.locationIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * proxyState must already be non-null when this body runs, because it is dereferenced here;
     * copyOrUpdate sets BaseRealm.objectContext before each construction so that
     * realm$injectObjectContext can fill it. Marking construction finished moves the setters from
     * their construction branch to their normal branch.
     */
    public PostLocationMapRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info and default-value settings out of the shared object
     * context. The early return makes repeated calls harmless, so a proxy stays bound to the row
     * it received first.
     */
    @Override
    public final void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (PostLocationMapColumnInfo) context.columnInfo;
        proxyState = new ProxyState<PostLocation>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    @SuppressWarnings("cast")
    public final long realmGet$postId() {
        // Fails fast if the realm can no longer be used, before the row is touched.
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.postIdIndex);
    }

    @Override
    public final void realmSet$postId(long value) {
        // During construction the key has already been written by the OsObjectBuilder in
        // copyOrUpdate, so the call is ignored. Afterwards any change is rejected, because
        // copyOrUpdate finds rows to update by this value.
        if (proxyState.underConstruction) {
            // Primary Key
        } else {
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field 'postId' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public final Post realmGet$post() {
        proxyState.realm.checkIfValid();
        // An empty link yields null; otherwise realm.get returns a Post proxy for the row index
        // stored in the link.
        if (proxyState.row.isNullLink(columnInfo.postIndex)) {
            return null;
        }
        return proxyState.realm.get(Post.class, proxyState.row.getLink(columnInfo.postIndex), Collections.<String>emptyList());
    }

    @Override
    public final void realmSet$post(Post value) {
        // This branch handles assignments made while the constructor is still running. They are
        // dropped unless the context accepted default values, and skipped for fields listed in
        // excludeFields. copyOrUpdate passes false for acceptDefaultValue, so its own proxies
        // ignore such assignments.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("post")) {
                return;
            }
            // An unmanaged Post has no row index to link to, so it is first copied into this realm
            // and the managed copy is linked.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }

            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.postIndex);
            } else {
                proxyState.checkValidObject(value);
                // Stores the target's row index in this row's link column, after checkValidObject
                // has checked the target against this realm.
                row.getTable().setLink(columnInfo.postIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
            }
        } else {
            // No copy is made on this branch, so the value goes straight to checkValidObject;
            // copyOrUpdate therefore passes only managed results here. A null value clears the
            // link.
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.nullifyLink(columnInfo.postIndex);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.row.setLink(columnInfo.postIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public final Community realmGet$location() {
        proxyState.realm.checkIfValid();
        // Same rule as for post: an empty link gives null, otherwise a Community proxy is returned
        // for the linked row.
        if (proxyState.row.isNullLink(columnInfo.locationIndex)) {
            return null;
        }
        return proxyState.realm.get(Community.class, proxyState.row.getLink(columnInfo.locationIndex), Collections.<String>emptyList());
    }

    @Override
    public final void realmSet$location(Community value) {
        // Follows realmSet$post for the location column: construction-time values obey
        // acceptDefaultValue and excludeFields, unmanaged values are copied in first, and null
        // clears the link.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("location")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }

            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.locationIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.locationIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.nullifyLink(columnInfo.locationIndex);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.row.setLink(columnInfo.locationIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
        }
    }

    @SuppressWarnings("cast")
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new set of column indices on each call by resolving the three columns in the given
     * schema.
     */
    public static PostLocationMapColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PostLocationMapColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed PostLocation for object. An object already managed by a realm with this
     * realm's path is returned as it is. If update is true and a row with the same postId exists,
     * that row is overwritten; otherwise a new row is created. The cache maps each source object
     * to its managed result and is shared with the nested copies of Post and Community.
     */
    @SuppressWarnings("cast")
    public static PostLocation copyOrUpdate(Realm realm, PostLocationMapColumnInfo columnInfo, PostLocation object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy from another thread is refused with IllegalArgumentException. One from a realm
        // with the same path is already stored here and needs no copy. A proxy from a different
        // file on the same thread falls through and is copied.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source that was already copied during this operation, for instance because links reach
        // it twice, reuses its managed result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PostLocation) cachedRealmObject;
        }
        PostLocationMapRealmProxy realmObject = null;
        boolean canUpdate = update;
        // Looks the row up by its primary key. findFirstLong returns -1 when no row has that key:
        // for example, with update=true and postId 7 absent from the table, the code switches to
        // creating a new row with postId 7.
        if (canUpdate) {
            Table table = realm.getTable(PostLocation.class);
            long pkColumnIndex = columnInfo.postIdIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((PostLocationMapInterface) object).realmGet$postId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled only around the constructor, and the finally block
                    // clears it even if construction throws, so no later construction picks up
                    // this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new PostLocationMapRealmProxy();
                    // Caching before the links are copied lets a link that leads back to this
                    // source resolve to this proxy instead of recursing again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (canUpdate) {
            // Update the existing object with the values of the given one
            PostLocationMapInterface realmObjectSource = (PostLocationMapInterface) object;
            Table table = realm.getTable(PostLocation.class);
            // The update path gathers every column, links included, in one builder and writes them
            // to the existing row in one step with updateExistingObject.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            builder.addInteger(columnInfo.postIdIndex, realmObjectSource.realmGet$postId());
            Post postObj = realmObjectSource.realmGet$post();
            if (postObj == null) {
                builder.addNull(columnInfo.postIndex);
            } else {
                // A cached Post is linked directly. Otherwise the Post is copied or updated first,
                // always with update=true on this path, so nested objects are updated wherever
                // they can be.
                Post cachePost = (Post) cache.get(postObj);
                if (cachePost != null) {
                    builder.addObject(columnInfo.postIndex, cachePost);
                } else {
                    PostRealmProxy.PostColumnInfo postColumnInfo = (PostRealmProxy.PostColumnInfo) realm.schema.getColumnInfo(Post.class);
                    builder.addObject(columnInfo.postIndex, PostRealmProxy.copyOrUpdate(realm, postColumnInfo, postObj, true, cache, flags));
                }
            }
            Community locationObj = realmObjectSource.realmGet$location();
            if (locationObj == null) {
                builder.addNull(columnInfo.locationIndex);
            } else {
                Community cacheLocation = (Community) cache.get(locationObj);
                if (cacheLocation != null) {
                    builder.addObject(columnInfo.locationIndex, cacheLocation);
                } else {
                    LocationRealmProxy.LocationColumnInfo locationColumnInfo = (LocationRealmProxy.LocationColumnInfo) realm.schema.getColumnInfo(Community.class);
                    builder.addObject(columnInfo.locationIndex, LocationRealmProxy.copyOrUpdate(realm, locationColumnInfo, locationObj, true, cache, flags));
                }
            }
            builder.updateExistingObject();
            // realmObject is the proxy created on the found row before the write, so it reads back
            // the values just written.
            return realmObject;
        }

        // Copy the given object into a new managed object
        RealmObjectProxy cachedCopy = cache.get(object);
        if (cachedCopy != null) {
            return (PostLocation) cachedCopy;
        }
        PostLocationMapInterface realmObjectSource = (PostLocationMapInterface) object;
        Table table = realm.getTable(PostLocation.class);
        // The new row is created with only its primary key. The links are set afterwards through
        // the setters, once this object is cached, so nested copies that lead back here find it.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.addInteger(columnInfo.postIdIndex, realmObjectSource.realmGet$postId());
        UncheckedRow row = (UncheckedRow) builder.createNewObject();
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        realmObjectContext.set(realm, row, realm.getSchema().getColumnInfo(PostLocation.class), false, Collections.<String> emptyList());
        realmObject = new PostLocationMapRealmProxy();
        realmObjectContext.clear();
        // Cached before the links are copied, as on the update path.
        cache.put(object, (RealmObjectProxy) realmObject);
        Post postObj = realmObjectSource.realmGet$post();
        if (postObj == null) {
            realmObject.realmSet$post(null);
        } else {
            Post cachePost = (Post) cache.get(postObj);
            if (cachePost != null) {
                realmObject.realmSet$post(cachePost);
            } else {
                PostRealmProxy.PostColumnInfo postColumnInfo = (PostRealmProxy.PostColumnInfo) realm.schema.getColumnInfo(Post.class);
                // Nested copies receive the caller's original update flag. When update was
                // requested but no row matched, the linked Post is therefore still updated if it
                // already exists.
                realmObject.realmSet$post(PostRealmProxy.copyOrUpdate(realm, postColumnInfo, postObj, update, cache, flags));
            }
        }
        Community locationObj = realmObjectSource.realmGet$location();
        if (locationObj == null) {
            realmObject.realmSet$location(null);
        } else {
            Community cacheLocation = (Community) cache.get(locationObj);
            if (cacheLocation != null) {
                realmObject.realmSet$location(cacheLocation);
            } else {
                LocationRealmProxy.LocationColumnInfo locationColumnInfo = (LocationRealmProxy.LocationColumnInfo) realm.schema.getColumnInfo(Community.class);
                // Passes the original update flag here as well, so the linked Community is handled
                // the same way as the Post.
                realmObject.realmSet$location(LocationRealmProxy.copyOrUpdate(realm, locationColumnInfo, locationObj, update, cache, flags));
            }
        }
        return realmObject;
    }

    @Override
    public final String toString() {
        // A deleted or closed object prints as "Invalid object" instead of reaching the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Links print only as a type name or null. For example, postId 7 with a post and no
        // location gives "PostLocationMap = proxy[{postId:7},{post:Post},{location:null}]".
        StringBuilder stringBuilder = new StringBuilder("PostLocationMap = proxy[");
        stringBuilder.append("{postId:");
        stringBuilder.append(realmGet$postId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{post:");
        stringBuilder.append(realmGet$post() != null ? "Post" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        stringBuilder.append(realmGet$location() != null ? "Location" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state so that other proxies can read this object's row index when they link to
     * it.
     */
    @Override
    public final ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public final int hashCode() {
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PostLocationMapRealmProxy aPostLocationMap = (PostLocationMapRealmProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aPostLocationMap.proxyState.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aPostLocationMap.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getIndex() != aPostLocationMap.proxyState.row.getIndex()) return false;

        return true;
    }

}
