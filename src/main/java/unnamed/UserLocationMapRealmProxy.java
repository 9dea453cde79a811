/*
 * Binds the UserLocationMap model to one row of the "UserLocationMap" table: an integer primary
 * key userId, a single link user and an ordered list of Community links. The accessors reach that
 * row through proxyState and the indices in columnInfo. Both are filled by
 * realm$injectObjectContext from BaseRealm.objectContext, which the copy code sets just before
 * each construction and clears afterwards. copyOrUpdate either overwrites the row that has the
 * same userId, through update, or creates a new row, through copy. Both copy the linked User2 and
 * each Community through their own proxies with one shared cache, so that a source object reached
 * twice is copied only once.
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
import io.realm.internal.Row;

@SuppressWarnings("all")
public final class UserLocationMapRealmProxy extends UserLocationMap
        implements RealmObjectProxy, UserLocationMapInterface {
    /**
     * Built once in the static block and returned by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo;
    /**
     * Column indices for the attached realm, set by realm$injectObjectContext.
     */
    private UserLocationMapColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; holds the realm, the row and the construction
     * flags the setters check.
     */
    private ProxyState<UserLocationMap> proxyState;
    /**
     * A wrapper over the locations link list, created on first use and then reused. Because it is
     * backed by the row's OsList, it reads the stored links live rather than a snapshot.
     */
    private RealmList<Community> locationsRealmList;

    static {
        // Declares the "UserLocationMap" class, sized for the three properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserLocationMap", 3, 0);
        // primary key, indexed, required
        builder.addPersistedProperty("userId", RealmFieldType.INTEGER, true, true, true);
        // A single-object link to the class registered as "User", read and written as User2.
        builder.addPersistedLinkProperty("user", RealmFieldType.OBJECT, "User");
        // A LIST link holds an ordered list of Community row references, possibly with repeats.
        builder.addPersistedLinkProperty("locations", RealmFieldType.LIST, "Location");
        expectedObjectSchemaInfo = builder.build();
    }

    /**
     * Holds the column indices resolved against one opened schema.
     */
    public static final class UserLocationMapColumnInfo extends ColumnInfo {
        long userIdIndex;
        long userIndex;
        long locationsIndex;
        long maxColumnIndex;

        UserLocationMapColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for the three column entries registered below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserLocationMap");
            // Each call resolves the column in the "UserLocationMap" object schema and returns its
            // index.
            this.userIdIndex = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.userIndex = addColumnDetails("user", "user", objectSchemaInfo);
            this.locationsIndex = addColumnDetails("locations", "locations", objectSchemaInfo);
            // The highest column index, used by the copy code to size each OsObjectBuilder.
            this.maxColumnIndex = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        /**
         * Copies all four indices; both arguments must be UserLocationMapColumnInfo, or the casts
         * throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            UserLocationMapColumnInfo src = (UserLocationMapColumnInfo) rawSrc;
            UserLocationMapColumnInfo dst = (UserLocationMapColumnInfo) rawDst;
            dst.userIdIndex = src.userIdIndex;
            dst.userIndex = src.userIndex;
            dst.locationsIndex = src.locationsIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * proxyState must already be non-null here. The copy code fills BaseRealm.objectContext before
     * each construction so that realm$injectObjectContext can set it, and finishing construction
     * switches the setters to their normal branch.
     */
    public UserLocationMapRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Reads the shared object context once; the early return keeps the proxy bound to the row it
     * received first.
     */
    @Override
    public final void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (UserLocationMapColumnInfo) context.columnInfo;
        proxyState = new ProxyState<UserLocationMap>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    @SuppressWarnings("cast")
    public final long realmGet$userId() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.userIdIndex);
    }

    @Override
    public final void realmSet$userId(long value) {
        // During construction the key has already been written by the builder in copy, so the call
        // is ignored. Afterwards changes are rejected, because copyOrUpdate matches rows by this
        // value.
        if (proxyState.underConstruction) {
            // Primary Key
        } else {
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field 'userId' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public final User2 realmGet$user() {
        // An empty link yields null; otherwise a User2 proxy is returned for the stored row index.
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.userIndex)) {
            return null;
        }
        return proxyState.realm.get(User2.class, proxyState.row.getLink(columnInfo.userIndex), Collections.<String>emptyList());
    }

    @Override
    public final void realmSet$user(User2 value) {
        // Assignments made during construction are dropped unless the context accepted default
        // values, and skipped for excluded fields. The copy code passes false for
        // acceptDefaultValue.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("user")) {
                return;
            }
            // An unmanaged User2 has no row index to link to, so a managed copy is made first.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }

            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.userIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.userIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
            }
        } else {
            // No copy is made on this branch: the value must pass checkValidObject, and null
            // clears the link.
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.nullifyLink(columnInfo.userIndex);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.row.setLink(columnInfo.userIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public final RealmList<Community> realmGet$locations() {
        // The validity check comes before the cache, so the cached list is not handed out from a
        // realm that can no longer be used.
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (locationsRealmList != null) {
            return locationsRealmList;
        } else {
            // The first call wraps the row's link list; later calls return that same wrapper.
            OsList osList = proxyState.row.getModelList(columnInfo.locationsIndex);
            locationsRealmList = new RealmList<Community>(Community.class, osList, proxyState.realm);
            return locationsRealmList;
        }
    }

    @Override
    public final void realmSet$locations(RealmList<Community> value) {
        // During construction, an unmanaged list is replaced by a new list that holds the same
        // items in order. Each unmanaged item is copied into the realm first, and null or managed
        // items are kept as they are. There is no early return afterwards, so the rebuilt list
        // goes on to the write below.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("locations")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<Community> original = value;
                value = new RealmList<Community>();
                for (Community item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Write path shared by both branches.
        proxyState.realm.checkIfValid();
        OsList links = proxyState.row.getModelList(columnInfo.locationsIndex);
        // When the new list has the same length as the stored one, each position is overwritten in
        // place. Otherwise the stored list is emptied and refilled. For example, 3 stored links
        // and 3 new items give three setRow calls, while 2 new items give removeAll followed by
        // two addRow calls.
        if (value != null && value.size() == OsList.nativeSize(links.nativePtr)) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each item is checked before its row index is taken. An item that fails stops the
                // loop, and the positions before it stay written.
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().row.getIndex());
            }
        }
        else {
            // Passing null clears every stored link and writes nothing new.
            OsList.nativeRemoveAll(links.nativePtr);
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().row.getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new set of column indices on each call from the given schema.
     */
    public static UserLocationMapColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserLocationMapColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed UserLocationMap for object. An object already managed by a realm with this
     * realm's path is returned unchanged. If update is true and a row with the same userId exists,
     * it is overwritten through update; otherwise copy creates a new row. The cache is shared with
     * every nested copy.
     */
    @SuppressWarnings("cast")
    public static UserLocationMap copyOrUpdate(Realm realm, UserLocationMapColumnInfo columnInfo, UserLocationMap object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy from another thread is refused, and one from a realm with the same path is
        // returned as it is. A proxy from a different file on this thread is copied.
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
        // A source already handled during this operation reuses its managed result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserLocationMap) cachedRealmObject;
        }
        UserLocationMapRealmProxy realmObject = null;
        boolean canUpdate = update;
        // findFirstLong returns -1 when no row has this userId, which switches to copy. For
        // example, update=true with userId 3 missing creates a new row with userId 3.
        if (canUpdate) {
            Table table = realm.getTable(UserLocationMap.class);
            long pkColumnIndex = columnInfo.userIdIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((UserLocationMapInterface) object).realmGet$userId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is set only around the constructor and cleared in finally, even
                    // if the constructor throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new UserLocationMapRealmProxy();
                    // Cached before update runs, so a nested link that leads back to this source
                    // resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Both paths receive the same cache and flags, and copy also receives the caller's update
        // flag for nested objects.
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row that holds only the primary key, binds a proxy to it and caches it. Then
     * it sets the user link and the location list through the proxy's setters, so nested copies
     * that lead back to this source find the cached proxy.
     */
    private static UserLocationMap copy(Realm realm, UserLocationMapColumnInfo columnInfo, UserLocationMap newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This repeat of the cache check lets copy be entered without going through the lookup in
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserLocationMap) cachedRealmObject;
        }
        UserLocationMapRealmProxy realmObject = null;
        UserLocationMapInterface realmObjectSource = (UserLocationMapInterface) newObject;
        Table table = realm.getTable(UserLocationMap.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.addInteger(columnInfo.userIdIndex, realmObjectSource.realmGet$userId());
        UncheckedRow row = (UncheckedRow) builder.createNewObject();
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        realmObjectContext.set(realm, row, realm.getSchema().getColumnInfo(UserLocationMap.class), false, Collections.<String> emptyList());
        realmObject = new UserLocationMapRealmProxy();
        realmObjectContext.clear();
        cache.put(newObject, (RealmObjectProxy) realmObject);
        User2 userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            realmObject.realmSet$user(null);
        } else {
            User2 cacheUser = (User2) cache.get(userObj);
            if (cacheUser != null) {
                realmObject.realmSet$user(cacheUser);
            } else {
                UserProxy.UserColumnInfo userColumnInfo = (UserProxy.UserColumnInfo) realm.schema.getColumnInfo(User2.class);
                // The nested User2 receives the caller's update flag, so it is still updated when
                // this row had to be created.
                realmObject.realmSet$user(UserProxy.copyOrUpdate(realm, userColumnInfo, userObj, update, cache, flags));
            }
        }
        // A null source list leaves the new row's list untouched. Otherwise the list is cleared
        // and filled in source order, with each item looked up in the cache first, so an item
        // already copied in this operation is linked rather than copied again.
        RealmList<Community> locationsList = realmObjectSource.realmGet$locations();
        if (locationsList != null) {
            RealmList<Community> locationsRealmList = realmObject.realmGet$locations();
            locationsRealmList.clear();
            for (int i = 0; i < locationsList.size(); i++) {
                Community locationsItem = locationsList.get(i);
                Community cachelocations = (Community) cache.get(locationsItem);
                if (cachelocations != null) {
                    locationsRealmList.add(cachelocations);
                } else {
                    LocationRealmProxy.LocationColumnInfo locationColumnInfo = (LocationRealmProxy.LocationColumnInfo) realm.schema.getColumnInfo(Community.class);
                    locationsRealmList.add(LocationRealmProxy.copyOrUpdate(realm, locationColumnInfo, locationsItem, update, cache, flags));
                }
            }
        }
        return realmObject;
    }

    /**
     * Overwrites the existing row that realmObject is bound to, collecting every column in one
     * builder and writing them together with updateExistingObject. Nested objects are always
     * passed update=true. Returns the same proxy that copyOrUpdate already cached.
     */
    private static UserLocationMap update(Realm realm, UserLocationMapColumnInfo columnInfo, UserLocationMap realmObject, UserLocationMap newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        UserLocationMapInterface realmObjectSource = (UserLocationMapInterface) newObject;
        Table table = realm.getTable(UserLocationMap.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.addInteger(columnInfo.userIdIndex, realmObjectSource.realmGet$userId());
        User2 userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            builder.addNull(columnInfo.userIndex);
        } else {
            User2 cacheUser = (User2) cache.get(userObj);
            if (cacheUser != null) {
                builder.addObject(columnInfo.userIndex, cacheUser);
            } else {
                UserProxy.UserColumnInfo userColumnInfo = (UserProxy.UserColumnInfo) realm.schema.getColumnInfo(User2.class);
                builder.addObject(columnInfo.userIndex, UserProxy.copyOrUpdate(realm, userColumnInfo, userObj, true, cache, flags));
            }
        }
        // The list is rebuilt as a new list of managed objects in source order; each item is a
        // cached result or a fresh copy or update.
        RealmList<Community> locationsList = realmObjectSource.realmGet$locations();
        if (locationsList != null) {
            RealmList<Community> locationsManagedCopy = new RealmList<Community>();
            for (int i = 0; i < locationsList.size(); i++) {
                Community locationsItem = locationsList.get(i);
                Community cacheLocations = (Community) cache.get(locationsItem);
                Community locationsCopy;
                if (cacheLocations != null) {
                    locationsCopy = cacheLocations;
                } else {
                    LocationRealmProxy.LocationColumnInfo locationColumnInfo = (LocationRealmProxy.LocationColumnInfo) realm.schema.getColumnInfo(Community.class);
                    locationsCopy = LocationRealmProxy.copyOrUpdate(realm, locationColumnInfo, locationsItem, true, cache, flags);
                }
                locationsManagedCopy.add(locationsCopy);
            }
            builder.addObjectList(columnInfo.locationsIndex, locationsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.locationsIndex, new RealmList<Community>());
        }
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public final String toString() {
        // A deleted or closed object prints as "Invalid object" instead of reaching the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The user link prints only as "User" or null, and the key as its number.
        StringBuilder stringBuilder = new StringBuilder("UserLocationMap = proxy[");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        stringBuilder.append(realmGet$user() != null ? "User" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locations:");
        // Shows only the list size, so printing never loads the linked Community objects.
        stringBuilder.append("RealmList<Community>[").append(realmGet$locations().size()).append("]");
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

        UserLocationMapRealmProxy aUserLocationMap = (UserLocationMapRealmProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aUserLocationMap.proxyState.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aUserLocationMap.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getIndex() != aUserLocationMap.proxyState.row.getIndex()) return false;

        return true;
    }

}
