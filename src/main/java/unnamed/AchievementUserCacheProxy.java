/*
 * Stores UserAchievements objects as rows of the "AchievementUserCache" table and reads them back
 * through row-backed getters and setters. copyOrUpdate decides what to do with an incoming object.
 * An object already managed by this Realm file is returned as it is. An object already in the
 * shared cache map is reused. An object whose primary key matches an existing row is handed to
 * update, which rewrites that row. Any other object goes to copy, which creates a new row. Every
 * proxy constructor call is wrapped by setting and then clearing the thread-local object context,
 * because realm$injectObjectContext reads the Realm, row and column info from it. The same cache
 * map is passed into UserProxy and AchievementRealmProxy, so linked objects reached more than once
 * map to one row.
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

public final class AchievementUserCacheProxy extends UserAchievements
        implements AchievementUserCacheInterface, RealmObjectProxy {
    /**
     * Built once when the class loads, and returned as is by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column indexes for this table, taken from the object context by realm$injectObjectContext.
     */
    private AchievementUserCacheColumnInfo columnInfo;
    private ProxyState<UserAchievements> proxyState;
    /**
     * Created on the first realmGet$achievements call and returned on later calls, so every caller
     * sees the same list wrapper.
     */
    private RealmList<Achievement> achievementsList;

    /**
     * Ends the construction phase: afterwards realmSet$id throws, and the setters write straight
     * to the row instead of taking their construction branch.
     */
    public AchievementUserCacheProxy() {
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Names the table and declares three persisted properties and zero computed ones; the 3
        // must match the property calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AchievementUserCache", 3, 0);
        // The three flags mark id as primary key, indexed and required, which is why copyOrUpdate
        // can look rows up by id.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        // Link targets are given by their table names, "User" and "Achievement", not by their Java
        // class names.
        builder.addPersistedLinkProperty("user", RealmFieldType.OBJECT, "User");
        builder.addPersistedLinkProperty("achievements", RealmFieldType.LIST, "Achievement");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static AchievementUserCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AchievementUserCacheColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed UserAchievements for object. When update is true and a row with the same
     * id exists, that row is overwritten; otherwise a new row is created.
     */
    public static UserAchievements copyOrUpdate(Realm realm, AchievementUserCacheColumnInfo columnInfo, UserAchievements object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                // A managed object can only be used on the thread of its own Realm, so an object
                // from another thread's Realm is rejected here rather than being read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this Realm, so no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this object was already copied earlier in the same call tree; reusing it
        // keeps shared and circular references pointing at one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserAchievements) cachedRealmObject;
        }

        UserAchievements realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(UserAchievements.class);
            long pkColumnIndex = columnInfo.idColumnIndex;
            // Looks up the row by primary key. With no match, canUpdate turns false and a new row
            // is copied even though update was requested.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((AchievementUserCacheInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy constructor takes its row from this thread-local context. The
                    // finally block clears it even if construction throws, so no later proxy can
                    // bind to this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new AchievementUserCacheProxy();
                    // Cached before update runs, so nested objects that link back to this one
                    // reuse this proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    private static UserAchievements copy(Realm realm, AchievementUserCacheColumnInfo columnInfo, UserAchievements newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserAchievements) cachedRealmObject;
        }

        AchievementUserCacheInterface realmObjectSource = (AchievementUserCacheInterface) newObject;

        Table table = realm.getTable(UserAchievements.class);
        // maxColumnIndex sizes the builder's value slots; flags are passed through to the native
        // object builder.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        // Only the primary key goes into the new row; links are set afterwards through the proxy,
        // once it exists and is cached.
        builder.addInteger(columnInfo.idColumnIndex, realmObjectSource.realmGet$id());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info is fetched from the Realm's schema here rather than taken from the
        // columnInfo parameter.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(UserAchievements.class), false, Collections.<String>emptyList());
        AchievementUserCacheProxy realmObjectCopy = new AchievementUserCacheProxy();
        objectContext.clear();
        cache.put(newObject, realmObjectCopy);

        User2 userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            realmObjectCopy.realmSet$user(null);
        } else {
            User2 cachedUser = (User2) cache.get(userObj);
            if (cachedUser != null) {
                realmObjectCopy.realmSet$user(cachedUser);
            } else {
                // Copies or updates the linked user with the caller's update flag, sharing the
                // cache so a user reached twice becomes one row.
                realmObjectCopy.realmSet$user(UserProxy.copyOrUpdate(realm, (UserProxy.UserColumnInfo) realm.schema.getColumnInfo(User2.class), userObj, update, cache, flags));
            }
        }

        RealmList<Achievement> achievementsList = realmObjectSource.realmGet$achievements();
        if (achievementsList != null) {
            RealmList<Achievement> achievementsRealmList = realmObjectCopy.realmGet$achievements();
            // Emptied first so the managed list holds exactly the source items, in source order.
            achievementsRealmList.clear();
            for (int i = 0; i < achievementsList.size(); i++) {
                Achievement item = achievementsList.get(i);
                Achievement cacheitem = (Achievement) cache.get(item);
                if (cacheitem != null) {
                    achievementsRealmList.add(cacheitem);
                } else {
                    // Each item not already in the cache is copied or updated recursively;
                    // duplicate items in the source resolve to the same cached row.
                    achievementsRealmList.add(AchievementRealmProxy.copyOrUpdate(realm, (AchievementRealmProxy.AchievementColumnInfo) realm.schema.getColumnInfo(Achievement.class), item, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Rewrites every column of the existing row from newObject and returns the proxy that
     * copyOrUpdate already cached for that row.
     */
    private static UserAchievements update(Realm realm, AchievementUserCacheColumnInfo columnInfo, UserAchievements realmObject, UserAchievements newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        AchievementUserCacheInterface realmObjectSource = (AchievementUserCacheInterface) newObject;
        Table table = realm.getTable(UserAchievements.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        builder.addInteger(columnInfo.idColumnIndex, realmObjectSource.realmGet$id());

        User2 userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            builder.addNull(columnInfo.userColumnIndex);
        } else {
            User2 cachedUser = (User2) cache.get(userObj);
            if (cachedUser != null) {
                builder.addObject(columnInfo.userColumnIndex, cachedUser);
            } else {
                // Nested links are always copied with update set to true, whatever flag the caller
                // passed to copyOrUpdate.
                builder.addObject(columnInfo.userColumnIndex, UserProxy.copyOrUpdate(realm, (UserProxy.UserColumnInfo) realm.schema.getColumnInfo(User2.class), userObj, true, cache, flags));
            }
        }

        RealmList<Achievement> achievementsList = realmObjectSource.realmGet$achievements();
        if (achievementsList != null) {
            RealmList<Achievement> achievementsManagedCopy = new RealmList<Achievement>();
            for (int i = 0; i < achievementsList.size(); i++) {
                Achievement achievementsItem = achievementsList.get(i);
                Achievement cachedachievements = (Achievement) cache.get(achievementsItem);
                if (cachedachievements != null) {
                    achievementsManagedCopy.add(cachedachievements);
                } else {
                    achievementsManagedCopy.add(AchievementRealmProxy.copyOrUpdate(realm, (AchievementRealmProxy.AchievementColumnInfo) realm.schema.getColumnInfo(Achievement.class), achievementsItem, true, cache, flags));
                }
            }
            // The managed copy replaces the whole stored list, so items missing from the source
            // are dropped from the row.
            builder.addObjectList(columnInfo.achievementsColumnIndex, achievementsManagedCopy);
        } else {
            // A null source list is stored as an empty list, not kept as the old contents.
            builder.addObjectList(columnInfo.achievementsColumnIndex, new RealmList<Achievement>());
        }

        // Writes all the collected values into the row matched by primary key.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }


    /**
     * Does nothing if already initialized; otherwise binds this proxy to the Realm, row and column
     * info placed in the object context by the code that creates the proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AchievementUserCacheColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<UserAchievements>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    //////////////////////////// Getters/Setters are below ////////////////////////////

    @Override
    public long realmGet$id() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.idColumnIndex);
    }

    /**
     * Primary Key setter; the key cannot be changed once the object was created.
     *
     * @param value the new value, ignored.
     */
    @Override
    public void realmSet$id(long value) {
        // During construction the call is ignored, so builders can pass the id without error;
        // after construction any call throws.
        ProxyState state = proxyState;
        // While under construction the call is silently ignored
        if (!state.underConstruction) {
            state.realm.checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public User2 realmGet$user() {
        proxyState.realm.checkIfValid();
        // A null link maps to null instead of a proxy for a missing row.
        if (proxyState.row.isNullLink(columnInfo.userColumnIndex)) {
            return null;
        }
        return proxyState.realm.get(User2.class, proxyState.row.getLink(columnInfo.userColumnIndex), Collections.<String>emptyList());

    }

    @Override
    public void realmSet$user(User2 value) {
        // Under construction, the value is written only if defaults are accepted and "user" is not
        // excluded; an unmanaged value is copied into the Realm first so a row index exists to
        // link to.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) return;
            if (proxyState.excludeFields.contains("user"))
                return;
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }
            Row row = proxyState.row;
            if (value == null) {
                row.setNull(columnInfo.userColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                // Sets the link through the table using both row indexes, linking this row to the
                // value's row.
                row.getTable().setLink(columnInfo.userColumnIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
            }
            return;
        }

        proxyState.realm.checkIfValid();

        if (value == null) {
            proxyState.row.setNull(columnInfo.userColumnIndex);

        } else {
            // checkValidObject runs before the row index is read, so the proxyState of the value
            // is only used after it has been checked.
            proxyState.checkValidObject(value);
            proxyState.row.setLink(columnInfo.userColumnIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    public RealmList<Achievement> realmGet$achievements() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (achievementsList != null) {
            return achievementsList;
        } else {
            Class achievements_clazz = Achievement.class;
            OsList achievements_osList = proxyState.row.getModelList(columnInfo.achievementsColumnIndex);

            achievementsList = new RealmList<>(achievements_clazz, achievements_osList, proxyState.realm);
            return achievementsList;
        }
    }

    @Override
    public void realmSet$achievements(RealmList<Achievement> value) {
        final ProxyState state = proxyState;
        if (state.underConstruction) {
            // During construction an unmanaged list is rebuilt with each unmanaged item copied
            // into the Realm; null and already managed items are added as they are.
            if (!state.acceptDefaultValue || state.excludeFields.contains("achievements"))
                return;
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.realm;
                RealmList<Achievement> original = value;
                value = new RealmList<Achievement>();
                for (Achievement item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.realm.checkIfValid();

        OsList oslist = proxyState.row.getModelList(this.columnInfo.achievementsColumnIndex);

        // If value is null or its size differs from the stored list, the stored list is emptied
        // and rebuilt by appending. Equal sizes overwrite each slot in place. Example: 3 stored
        // and 2 given gives a clear and then 2 appends; 3 stored and 3 given gives setRow at 0, 1
        // and 2.
        if (value == null || !(value.size() == OsList.nativeSize(oslist.nativePtr))) {
            OsList.nativeRemoveAll(oslist.nativePtr);
            if (value == null) {
                // A null value leaves the stored list empty.
                return;
            }

            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Achievement linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                oslist.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
            }

        } else {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Achievement linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                oslist.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
            }

        }

    }

    @Override
    public String toString() {
        // A deleted object or a closed Realm prints a fixed marker instead of reading columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AchievementUserCache = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        // Only whether a user is linked is shown, not its fields.
        stringBuilder.append(realmGet$user() != null ? "User" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{achievements:");
        // The list is summarized by its size; calling realmGet$achievements here also creates the
        // cached list wrapper.
        stringBuilder.append("RealmList<Achievement>[").append(realmGet$achievements().size()).append("]");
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
        // The hash combines file path, table name and row index, the same three values compared by
        // equals, so equal proxies hash alike.
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int; for index 5 the upper half is 0, so it adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact proxy class, so an unmanaged UserAchievements never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        AchievementUserCacheProxy aAchievementUserCache = (AchievementUserCacheProxy) o;

        String path = proxyState.realm.getPath();
        String otherPath = aAchievementUserCache.proxyState.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aAchievementUserCache.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        if (proxyState.row.getIndex() != aAchievementUserCache.proxyState.row.getIndex())
            return false;

        return true;
    }

    /**
     * Holds the column indexes for the three properties and the highest column index, resolved
     * from the live schema by name.
     */
    public static final class AchievementUserCacheColumnInfo extends ColumnInfo {
        long idColumnIndex;
        long userColumnIndex;
        long achievementsColumnIndex;
        long maxColumnIndex;

        AchievementUserCacheColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the three columns registered below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AchievementUserCache");
            this.idColumnIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.userColumnIndex = addColumnDetails("user", "user", objectSchemaInfo);
            this.achievementsColumnIndex = addColumnDetails("achievements", "achievements", objectSchemaInfo);
            // Read from native schema info and used to size the OsObjectBuilder in copy and
            // update.
            this.maxColumnIndex = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AchievementUserCacheColumnInfo src = (AchievementUserCacheColumnInfo) rawSrc;
            final AchievementUserCacheColumnInfo dst = (AchievementUserCacheColumnInfo) rawDst;
            dst.idColumnIndex = src.idColumnIndex;
            dst.userColumnIndex = src.userColumnIndex;
            dst.achievementsColumnIndex = src.achievementsColumnIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }
}
