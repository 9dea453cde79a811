/*
 * Binds a scoreboard object to a row in a Realm database and copies detached scoreboards into a
 * Realm. A scoreboard is an integer id plus an ordered list of links to ShortUser objects.
 * copyOrUpdate is the entry point: it returns objects already in the same Realm unchanged and
 * reuses copies recorded in the shared cache map. Otherwise it either rewrites the row whose id
 * matches (updateObject) or creates a new row (insertObject). Each proxy is built while a
 * per-thread object context holds the target row, and realm$injectObjectContext moves that context
 * into proxyState. The accessors then read and write that row through the column indexes held in
 * columnInfo.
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

public final class LocationScoreboard extends UserList
        implements RealmObjectProxy, LocationScoreboardInterface {

    /**
     * Holds the column indexes of the id and users properties, looked up by name in the schema at
     * construction. It also holds the highest column index, which insertObject and updateObject
     * pass to OsObjectBuilder to size its column set.
     */
    public static final class LocationScoreboardColumnInfo extends ColumnInfo {
        long idIndex;
        long usersIndex;
        long maxColumnIndex;

        LocationScoreboardColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity for the two tracked columns.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LocationScoreboard");
            this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.usersIndex = this.addColumnDetails("users", "users", objectSchemaInfo);
            this.maxColumnIndex = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        /**
         * Overwrites every index in dst with the one in src; both must be
         * LocationScoreboardColumnInfo or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final LocationScoreboardColumnInfo src_ = (LocationScoreboardColumnInfo) src;
            final LocationScoreboardColumnInfo dst_ = (LocationScoreboardColumnInfo) dst;
            dst_.idIndex = src_.idIndex;
            dst_.usersIndex = src_.usersIndex;
            dst_.maxColumnIndex = src_.maxColumnIndex;
        }
    }

    /**
     * Null until realm$injectObjectContext runs; after that it carries the Realm, the bound row
     * and the construction flags that every accessor consults.
     */
    private ProxyState<UserList> proxyState;
    private LocationScoreboardColumnInfo columnInfo;
    /**
     * Lazily created view of the users link list, returned again by later calls to realmGet$users.
     */
    private RealmList<ShortUser> usersList;

    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    @Override
    public final void realm$injectObjectContext() {
        // The early return makes repeated injection a no-op, so a proxy stays bound to the row it
        // first received.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that copyOrUpdate and insertObject fill right before they
        // call the constructor.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (LocationScoreboardColumnInfo) context.columnInfo;

        this.proxyState = new ProxyState<UserList>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    /**
     * proxyState must already be set from the object context here. Marking construction finished
     * moves the setters off their construction branch, and from then on realmSet$id throws.
     */
    public LocationScoreboard() {
        proxyState.setConstructionFinished();
    }

    @Override
    public final long realmGet$id() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.idIndex);
    }

    @Override
    public final void realmSet$id(long value) {
        // During construction the id is ignored, since the builder has already written it.
        // Afterwards any call throws once the Realm passes its validity check.
        if (proxyState.underConstruction) {
            return;
        }
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Wraps the native list for the users column on the first call and returns that same RealmList
     * instance on every later call.
     */
    @Override
    public final RealmList<ShortUser> realmGet$users() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (usersList != null) {
            return usersList;
        } else {
            OsList osList = proxyState.row.getModelList(columnInfo.usersIndex);
            usersList = new RealmList<ShortUser>(ShortUser.class, osList, proxyState.realm);
            return usersList;
        }
    }

    @Override
    public final void realmSet$users(RealmList<ShortUser> value) {
        if (proxyState.underConstruction) {
            // While under construction, the value is dropped when default values are refused or
            // when users is an excluded field.
            if (!proxyState.acceptDefaultValue) return;
            if (proxyState.excludeFields.contains("users")) {
                return;
            }
            // An unmanaged list is rebuilt in the same order, with each unmanaged item first
            // copied into this Realm by copyToRealm; null and already managed items are kept as
            // they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.proxyState.realm;
                final RealmList<ShortUser> original = value;
                value = new RealmList<ShortUser>();
                for (ShortUser item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both phases reach this point, so the construction branch above only prepares the value
        // and the write itself happens below.
        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.usersIndex);
        // For lists of equal lengths, we need to set each element directly
        if (value != null && value.size() == OsList.nativeSize(osList.nativePtr)) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ShortUser linkedObject = value.get(i);
                // Each element must pass checkValidObject before its row index is stored.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
            }
            return;
        }

        // Otherwise the list is emptied and refilled in order; for example, 3 links replaced by 2
        // users ends with exactly those 2. A null value leaves the list empty.
        OsList.nativeRemoveAll(osList.nativePtr);
        if (value == null) {
            return;
        }
        int objects = value.size();
        for (int i = 0; i < objects; i++) {
            ShortUser linkedObject = value.get(i);
            proxyState.checkValidObject(linkedObject);
            osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
        }
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares two persisted properties and no computed ones: id is an integer flagged as
        // primary key, indexed and required, and users is a list of links to ShortUser.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("LocationScoreboard", 2, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedLinkProperty("users", RealmFieldType.LIST, "ShortUser");
        return builder.build();
    }

    /**
     * Returns the schema built once, when the class is loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    public static LocationScoreboardColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LocationScoreboardColumnInfo(schemaInfo);
    }

    @SuppressWarnings("cast")
    public static UserList copyOrUpdate(Realm realm, LocationScoreboardColumnInfo columnInfo, UserList object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy from a Realm on another thread is rejected, and one from a Realm at the same
        // path is returned unchanged. A proxy from a different path falls through and is copied.
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied earlier in this operation returns that copy, which keeps shared
        // or circular references pointing at one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserList) cachedRealmObject;
        }
        UserList realmObject = null;
        boolean canUpdate = update;
        // With update set, the row whose id equals the source's id is looked up; NO_MATCH falls
        // back to inserting.
        if (canUpdate) {
            final Table table = realm.getTable(UserList.class);
            final long pkColumnIndex = columnInfo.idIndex;
            final long rowIndex = table.findFirstLong(pkColumnIndex, ((LocationScoreboardInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The proxy is bound to the existing row and cached before its fields are
                // rewritten. The finally block clears the thread-local context even if
                // construction throws.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new LocationScoreboard();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (canUpdate) {
            return updateObject(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return insertObject(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a row holding only the id, binds a fresh proxy to it, and then fills the users list
     * through that proxy.
     */
    private static UserList insertObject(Realm realm, LocationScoreboardColumnInfo columnInfo, UserList object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserList) cachedRealmObject;
        }

        LocationScoreboardInterface  locationScoreboardObjectSource = (LocationScoreboardInterface) object;
        Table table = realm.getTable(UserList.class);
        long pkColumnIndex = columnInfo.idIndex;
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.addInteger(pkColumnIndex, locationScoreboardObjectSource.realmGet$id());

        UncheckedRow uncheckedRow = builder.createNewObject();
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, uncheckedRow,
                realm.getSchema().getColumnInfo(UserList.class),
                false, Collections.<String> emptyList()
        );
        LocationScoreboard realmObjectCopy = new LocationScoreboard();
        objectContext.clear();
        // Caching before the users are copied lets a nested copy that refers back to this source
        // resolve to the new proxy instead of inserting a second row.
        cache.put(object, realmObjectCopy);

        RealmList<ShortUser> usersList = locationScoreboardObjectSource.realmGet$users();
        // A null source list leaves the new list untouched. Otherwise the list is cleared and each
        // user is appended either as its cached copy or as the result of
        // ShortUserRealmProxy.copyOrUpdate with the caller's update flag.
        if (usersList != null) {
            final RealmList<ShortUser> usersRealmList = realmObjectCopy.realmGet$users();
            usersRealmList.clear();
            for (int i = 0; i < usersList.size(); i++) {
                final ShortUser usersListItem = usersList.get(i);
                final ShortUser cacheUsers = (ShortUser) cache.get(usersListItem);
                if (cacheUsers != null) {
                    usersRealmList.add(cacheUsers);
                } else {
                    usersRealmList.add(ShortUserRealmProxy.copyOrUpdate(realm,
                            (ShortUserRealmProxy.ShortUserColumnInfo) realm.schema.getColumnInfo(ShortUser.class),
                            usersListItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Rewrites the id and the whole users list of the row already bound to realmObject in one
     * OsObjectBuilder pass, and returns realmObject itself.
     */
    private static UserList updateObject(Realm realm, LocationScoreboardColumnInfo columnInfo, UserList realmObject, UserList newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        LocationScoreboardInterface  locationScoreboardObjectSource = (LocationScoreboardInterface) newObject;
        Table table = realm.getTable(UserList.class);
        long pkColumnIndex = columnInfo.idIndex;
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.addInteger(pkColumnIndex, locationScoreboardObjectSource.realmGet$id());

        RealmList<ShortUser> usersList = locationScoreboardObjectSource.realmGet$users();
        if (usersList != null) {
            // Every item becomes a managed object, taken from the cache or from
            // ShortUserRealmProxy.copyOrUpdate, which is called with update fixed to true whatever
            // the caller passed.
            RealmList<ShortUser> usersManagedCopy = new RealmList<ShortUser>();
            for (int i = 0; i < usersList.size(); i++) {
                ShortUser usersItem = usersList.get(i);
                ShortUser cacheUsers = (ShortUser) cache.get(usersItem);
                if (cacheUsers != null) {
                    usersManagedCopy.add(cacheUsers);
                } else {
                    usersManagedCopy.add(ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.schema.getColumnInfo(ShortUser.class), usersItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.usersIndex, usersManagedCopy);
        } else {
            // A null source list writes an empty list, so the row loses all its current user
            // links.
            builder.addObjectList(columnInfo.usersIndex, new RealmList<ShortUser>());
        }

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public final ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public final String toString() {
        // A deleted or closed object prints as Invalid object. Otherwise users appear only as a
        // count; for example, id 7 with two users gives LocationScoreboard =
        // proxy[{id:7},{users:RealmList<ShortUser>[2]}].
        if (!RealmObject.isValid(this)) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("LocationScoreboard = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{users:");
        stringBuilder.append("RealmList<ShortUser>[").append(realmGet$users().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the same three values equals compares: Realm path, table name and row index. The long
     * index is folded to an int by xoring its halves; for example, index 5 gives 5, and 4294967297
     * gives 4294967296, which casts to 0.
     */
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
    public final boolean equals(Object obj) {
        // Two proxies are equal when they are the same class and point at the same row index in
        // the same table of a Realm at the same path, even if they are separate instances.
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        LocationScoreboard aLocationScoreboard = (LocationScoreboard)obj;

        String path = proxyState.realm.getPath();
        String otherPath = aLocationScoreboard.proxyState.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aLocationScoreboard.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getIndex() != aLocationScoreboard.proxyState.row.getIndex()) return false;

        return true;
    }
}
