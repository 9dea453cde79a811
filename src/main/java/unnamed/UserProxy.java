/*
 * Backs a User2 with a row of the Realm table named "User": every accessor reads or writes that
 * row through proxyState, using column indexes held in UserColumnInfo. A proxy is wired by
 * realm$injectObjectContext from the context that copyOrUpdate or copy sets just before calling
 * the constructor and clears right after. copyOrUpdate sends an object back unchanged (already in
 * this Realm), to a cached copy, to update for an existing primary key, or to copy for a new row.
 * Both copy and update bring in the level, nextLevel and counters links recursively through the
 * same cache. Equality and hashing follow the stored row, not the field values.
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
 * Overrides each UserFields accessor so reads and writes go to the backing row rather than to the
 * User2 object's own state.
 */
public final class UserProxy extends User2
    implements RealmObjectProxy, UserFields {

    /**
     * Maps each persisted field to its column index as found in the live schema, so accessors
     * never depend on declaration order; maxColumnIndex is passed to every OsObjectBuilder that
     * copy and update create.
     */
    public static final class UserColumnInfo extends ColumnInfo {
        long idIndex;
        long nameIndex;
        long usernameIndex;
        long emailIndex;
        long pointsIndex;
        long roleIndex;
        long levelIdIndex;
        long avatarIndex;
        long levelIndex;
        long nextLevelIndex;
        long countersIndex;
        long maxColumnIndex;

        UserColumnInfo(OsSchemaInfo schemaInfo) {
            // Room for the 11 persisted columns declared in the static schema below.
            super(11);
            // Looks the schema up by the table name "User", the same name given to the builder in
            // the static block, not by the Java class name.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("User");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.usernameIndex = addColumnDetails("username", "username", objectSchemaInfo);
            this.emailIndex = addColumnDetails("email", "email", objectSchemaInfo);
            this.pointsIndex = addColumnDetails("points", "points", objectSchemaInfo);
            this.roleIndex = addColumnDetails("role", "role", objectSchemaInfo);
            this.levelIdIndex = addColumnDetails("levelId", "levelId", objectSchemaInfo);
            this.avatarIndex = addColumnDetails("avatar", "avatar", objectSchemaInfo);
            this.levelIndex = addColumnDetails("level", "level", objectSchemaInfo);
            this.nextLevelIndex = addColumnDetails("nextLevel", "nextLevel", objectSchemaInfo);
            this.countersIndex = addColumnDetails("counters", "counters", objectSchemaInfo);
            // Read natively from the schema rather than counted from the fields above.
            this.maxColumnIndex = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final UserColumnInfo srcInfo = (UserColumnInfo) src;
            final UserColumnInfo dstInfo = (UserColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.usernameIndex = srcInfo.usernameIndex;
            dstInfo.emailIndex = srcInfo.emailIndex;
            dstInfo.pointsIndex = srcInfo.pointsIndex;
            dstInfo.roleIndex = srcInfo.roleIndex;
            dstInfo.levelIdIndex = srcInfo.levelIdIndex;
            dstInfo.avatarIndex = srcInfo.avatarIndex;
            dstInfo.levelIndex = srcInfo.levelIndex;
            dstInfo.nextLevelIndex = srcInfo.nextLevelIndex;
            dstInfo.countersIndex = srcInfo.countersIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    /**
     * Both this field and proxyState stay null until realm$injectObjectContext runs; accessors
     * dereference them without a check, so a proxy must be injected before any use.
     */
    private UserColumnInfo columnInfo;
    private ProxyState<User2> proxyState;

    /**
     * Ends the construction phase, after which setters write through the row and realmSet$id
     * throws. proxyState must already be filled by realm$injectObjectContext when this body runs,
     * otherwise this line throws NullPointerException.
     */
    public UserProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        // Injection happens once; a later call keeps the existing realm, row and column info.
        if (proxyState != null) {
            return;
        }
        // Reads the context that copyOrUpdate or copy filled with objectContext.set just before
        // calling new UserProxy(), so the proxy picks up that realm, row, column info and flags.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (UserColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<User2>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    @SuppressWarnings("cast")
    public final long realmGet$id() {
        // Each getter calls checkIfValid first, so a Realm that is no longer usable fails before
        // the row is read.
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.idIndex);
    }

    /**
     * The primary key is written once by the builder in copy or update. During construction this
     * setter does nothing; afterwards it throws RealmException, so the id of a managed User never
     * changes.
     */
    @Override
    public final void realmSet$id(long value) {
        // Primary Key (null not allowed)
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$name() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.nameIndex);
    }

    @Override
    public final void realmSet$name(String value) {
        // During construction the value is stored only when acceptDefaultValue is set, and through
        // the table at the row's index; once constructed it is written through the row after a
        // validity check. A null value stores NULL, which the schema allows for name.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.row.setString(columnInfo.nameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$username() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.usernameIndex);
    }

    @Override
    public final void realmSet$username(String value) {
        // Same two-phase rule as realmSet$name; username is not required, so null is stored as
        // NULL.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.usernameIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.usernameIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.usernameIndex);
            return;
        }
        proxyState.row.setString(columnInfo.usernameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$email() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.emailIndex);
    }

    @Override
    public final void realmSet$email(String value) {
        // Same two-phase rule as realmSet$name; email is nullable in the schema.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.emailIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.emailIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.emailIndex);
            return;
        }
        proxyState.row.setString(columnInfo.emailIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final long realmGet$points() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.pointsIndex);
    }

    @Override
    public final void realmSet$points(long value) {
        // Takes a primitive long, so there is no null branch; the schema marks points as required.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.pointsIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.pointsIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$role() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.roleIndex);
    }

    @Override
    public final void realmSet$role(String value) {
        // Same two-phase rule as realmSet$name; role is nullable in the schema.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.roleIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.roleIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.roleIndex);
            return;
        }
        proxyState.row.setString(columnInfo.roleIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final long realmGet$levelId() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.levelIdIndex);
    }

    @Override
    public final void realmSet$levelId(long value) {
        // Required integer column, handled like realmSet$points.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.levelIdIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.levelIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$avatar() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.avatarIndex);
    }

    @Override
    public final void realmSet$avatar(String value) {
        // Same two-phase rule as realmSet$name; avatar is nullable in the schema.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.avatarIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.avatarIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.avatarIndex);
            return;
        }
        proxyState.row.setString(columnInfo.avatarIndex, value);
    }

    @Override
    public final Level realmGet$level() {
        proxyState.realm.checkIfValid();
        // An empty link returns null; otherwise the linked row index is turned into a Level object
        // from the same Realm.
        if (proxyState.row.isNullLink(columnInfo.levelIndex)) {
            return null;
        }
        // The empty list means no fields are excluded on the fetched Level.
        return proxyState.realm.get(Level.class, proxyState.row.getLink(columnInfo.levelIndex), Collections.<String>emptyList());
    }

    @Override
    public final void realmSet$level(Level value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // A field named in excludeFields is left untouched during construction.
            if (proxyState.excludeFields.contains("level")) {
                return;
            }
            // An unmanaged Level is first copied into this Realm with copyToRealm, so the link can
            // point at a real row; a managed Level is linked as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm((Level) value);
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.levelIndex);
            } else {
                // checkValidObject must accept value before its row index is read and stored in
                // the link column.
                proxyState.checkValidObject((Level) value);
                row.getTable().setLink(columnInfo.levelIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
            }
            return;
        }

        // After construction no copyToRealm happens here: the value goes straight to
        // checkValidObject, so callers pass a managed Level, as copy does.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.levelIndex);
            return;
        }
        proxyState.checkValidObject((Level) value);
        proxyState.row.setLink(columnInfo.levelIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
    }

    @Override
    public final Level realmGet$nextLevel() {
        proxyState.realm.checkIfValid();
        // Same resolution as realmGet$level, using nextLevelIndex; both columns link to the
        // "Level" table and may point at the same row.
        if (proxyState.row.isNullLink(columnInfo.nextLevelIndex)) {
            return null;
        }
        return proxyState.realm.get(Level.class, proxyState.row.getLink(columnInfo.nextLevelIndex), Collections.<String>emptyList());
    }

    @Override
    public final void realmSet$nextLevel(Level value) {
        // Same construction and managed paths as realmSet$level, keyed on the "nextLevel"
        // exclusion name.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("nextLevel")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm((Level) value);
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.nextLevelIndex);
            } else {
                proxyState.checkValidObject((Level) value);
                row.getTable().setLink(columnInfo.nextLevelIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.nextLevelIndex);
            return;
        }
        proxyState.checkValidObject((Level) value);
        proxyState.row.setLink(columnInfo.nextLevelIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
    }

    @Override
    public final UserStats realmGet$counters() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.countersIndex)) {
            return null;
        }
        // The schema links counters to the table named "Counters", yet the value is fetched as
        // UserStats here and copied through CountersProxy below.
        return proxyState.realm.get(UserStats.class, proxyState.row.getLink(columnInfo.countersIndex), Collections.<String>emptyList());
    }

    @Override
    public final void realmSet$counters(UserStats value) {
        // Same construction and managed paths as realmSet$level, keyed on the "counters" exclusion
        // name.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("counters")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm((UserStats) value);
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.countersIndex);
            } else {
                proxyState.checkValidObject((UserStats) value);
                row.getTable().setLink(columnInfo.countersIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.countersIndex);
            return;
        }
        proxyState.checkValidObject((UserStats) value);
        proxyState.row.setLink(columnInfo.countersIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
    }

    /**
     * Expected shape of the "User" table, built once when the class loads and returned unchanged
     * by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo schemaInfo;

    static {
        // 11 persisted properties and no computed ones; this count must match super(11) and the 11
        // addColumnDetails calls in UserColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("User", 11, 0);
        // Flags are primary key, indexed and required: id is all three, so it is never null and
        // copyOrUpdate can find rows by it.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("username", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("email", RealmFieldType.STRING, false, false, false);
        // points and levelId are required integers, while every string column is nullable.
        builder.addPersistedProperty("points", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("role", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("levelId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("avatar", RealmFieldType.STRING, false, false, false);
        // Link properties name their target table; level and nextLevel target "Level", counters
        // targets "Counters".
        builder.addPersistedLinkProperty("level", RealmFieldType.OBJECT, "Level");
        builder.addPersistedLinkProperty("nextLevel", RealmFieldType.OBJECT, "Level");
        builder.addPersistedLinkProperty("counters", RealmFieldType.OBJECT, "Counters");
        schemaInfo = builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Builds new column indexes from the given schema, which must contain a "User" table.
     */
    public static UserColumnInfo createColumnInfo(OsSchemaInfo spec) {
        return new UserColumnInfo(spec);
    }

    /**
     * Returns a managed User2 for object. An object managed by a Realm at the same path comes back
     * unchanged, one from a Realm on another thread raises IllegalArgumentException, and one
     * already in cache returns its earlier copy. With update true the id is looked up: id 42 found
     * at row 5 gives a proxy on row 5 that update overwrites, while id 42 absent falls back to
     * copy, which still passes update=true on to the linked objects.
     */
    public static User2 copyOrUpdate(Realm realm, UserColumnInfo columnInfo, User2 object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
            // A proxy whose realm is null is handled like an unmanaged object and copied.
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed copy for the whole operation, so an
        // object met twice, or a link cycle, is stored only once.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (User2) cachedRealmObject;
        }

        User2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(User2.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Only the primary key column is searched; the source is read through UserFields, so
            // object must implement it or the cast fails.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((UserFields) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy is built while the context points at the found row, with
                    // acceptDefaultValue false so construction-time assignments are ignored;
                    // finally clears the context even if construction throws.
                    objectContext.set(realm, table.getCheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new UserProxy();
                    // Cached before update runs, so a link that leads back to this source resolves
                    // to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject's current values and returns its proxy; the update flag
     * matters only for the linked objects it copies in turn.
     */
    private static User2 copy(Realm realm, UserColumnInfo columnInfo, User2 newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (User2) cachedRealmObject;
        }

        // Scalar values are read through UserFields, which works for an unmanaged object as well
        // as for a proxy.
        UserFields unmanagedSource = (UserFields) newObject;

        Table table = realm.getTable(User2.class);
        // Values are collected per column and the row is created only when createNewObject is
        // called; flags pass through unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, unmanagedSource.realmGet$id());
        builder.addString(columnInfo.nameIndex, unmanagedSource.realmGet$name());
        builder.addString(columnInfo.usernameIndex, unmanagedSource.realmGet$username());
        builder.addString(columnInfo.emailIndex, unmanagedSource.realmGet$email());
        builder.addInteger(columnInfo.pointsIndex, unmanagedSource.realmGet$points());
        builder.addString(columnInfo.roleIndex, unmanagedSource.realmGet$role());
        builder.addInteger(columnInfo.levelIdIndex, unmanagedSource.realmGet$levelId());
        builder.addString(columnInfo.avatarIndex, unmanagedSource.realmGet$avatar());

        // Create the underlying object and cache it before setting any object references
        UncheckedRow row = builder.createNewObject();
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false, so assignments made while the proxy is constructed are
        // ignored and the row keeps what the builder wrote.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(User2.class), false, Collections.<String>emptyList());
        UserProxy realmObjectCopy = new UserProxy();
        // Cleared right after the constructor so the next proxy built does not pick up this row.
        objectContext.clear();
        // Caching now means a link chain that leads back to newObject finds this copy instead of
        // creating a second row.
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);

        // Finally add all fields that reference other Realm objects
        Level levelObj = unmanagedSource.realmGet$level();
        if (levelObj == null) {
            realmObjectCopy.realmSet$level(null);
        } else {
            Level cachelevel = (Level) cache.get(levelObj);
            if (cachelevel != null) {
                realmObjectCopy.realmSet$level(cachelevel);
            } else {
                // Copied or updated with the same cache and flags, so a Level shared by level and
                // nextLevel is stored once and both links point to it.
                realmObjectCopy.realmSet$level(LevelRealmProxy.copyOrUpdate(realm, (LevelRealmProxy.LevelColumnInfo) realm.getSchema().getColumnInfo(Level.class), levelObj, update, cache, flags));
            }
        }

        Level nextLevelObj = unmanagedSource.realmGet$nextLevel();
        if (nextLevelObj == null) {
            realmObjectCopy.realmSet$nextLevel(null);
        } else {
            Level cachenextLevel = (Level) cache.get(nextLevelObj);
            if (cachenextLevel != null) {
                realmObjectCopy.realmSet$nextLevel(cachenextLevel);
            } else {
                realmObjectCopy.realmSet$nextLevel(LevelRealmProxy.copyOrUpdate(realm, (LevelRealmProxy.LevelColumnInfo) realm.getSchema().getColumnInfo(Level.class), nextLevelObj, update, cache, flags));
            }
        }

        UserStats countersObj = unmanagedSource.realmGet$counters();
        if (countersObj == null) {
            realmObjectCopy.realmSet$counters(null);
        } else {
            UserStats cachecounters = (UserStats) cache.get(countersObj);
            if (cachecounters != null) {
                realmObjectCopy.realmSet$counters(cachecounters);
            } else {
                // counters is brought in through CountersProxy, using the column info registered
                // for UserStats.
                realmObjectCopy.realmSet$counters(CountersProxy.copyOrUpdate(realm, (CountersProxy.CountersColumnInfo) realm.getSchema().getColumnInfo(UserStats.class), countersObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Overwrites every column of the existing row, links included, with newObject's values; a null
     * link in the source clears the stored link. Linked objects not yet in the cache are always
     * copied with update=true, which matches the only path that calls this method.
     */
    private static User2 update(Realm realm, UserColumnInfo columnInfo, User2 realmObject, User2 newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        UserFields source = (UserFields) newObject;
        Table table = realm.getTable(User2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        // id is written too; it equals the key that located this row, so the row keeps its key.
        builder.addInteger(columnInfo.idIndex, source.realmGet$id());
        builder.addString(columnInfo.nameIndex, source.realmGet$name());
        builder.addString(columnInfo.usernameIndex, source.realmGet$username());
        builder.addString(columnInfo.emailIndex, source.realmGet$email());
        builder.addInteger(columnInfo.pointsIndex, source.realmGet$points());
        builder.addString(columnInfo.roleIndex, source.realmGet$role());
        builder.addInteger(columnInfo.levelIdIndex, source.realmGet$levelId());
        builder.addString(columnInfo.avatarIndex, source.realmGet$avatar());


        Level levelObj = source.realmGet$level();
        if (levelObj == null) {
            builder.addNull(columnInfo.levelIndex);
        } else {
            Level cachelevel = (Level) cache.get(levelObj);
            if (cachelevel != null) {
                builder.addObject(columnInfo.levelIndex, cachelevel);
            } else {
                builder.addObject(columnInfo.levelIndex, LevelRealmProxy.copyOrUpdate((Realm) realm, (LevelRealmProxy.LevelColumnInfo) realm.getSchema().getColumnInfo(Level.class), levelObj, true, cache, flags));
            }
        }

        Level nextLevelObj = source.realmGet$nextLevel();
        if (nextLevelObj == null) {
            builder.addNull(columnInfo.nextLevelIndex);
        } else {
            Level cachenextLevel = (Level) cache.get(nextLevelObj);
            if (cachenextLevel != null) {
                builder.addObject(columnInfo.nextLevelIndex, cachenextLevel);
            } else {
                builder.addObject(columnInfo.nextLevelIndex, LevelRealmProxy.copyOrUpdate((Realm) realm, (LevelRealmProxy.LevelColumnInfo) realm.getSchema().getColumnInfo(Level.class), nextLevelObj, true, cache, flags));
            }
        }

        UserStats countersObj = source.realmGet$counters();
        if (countersObj == null) {
            builder.addNull(columnInfo.countersIndex);
        } else {
            UserStats cachecounters = (UserStats) cache.get(countersObj);
            if (cachecounters != null) {
                builder.addObject(columnInfo.countersIndex, cachecounters);
            } else {
                builder.addObject(columnInfo.countersIndex, CountersProxy.copyOrUpdate((Realm) realm, (CountersProxy.CountersColumnInfo) realm.getSchema().getColumnInfo(UserStats.class), countersObj, true, cache, flags));
            }
        }

        // Nothing reaches the table until this call; realmObject, the proxy built on the found row
        // in copyOrUpdate, is then returned as the result.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public final String toString() {
        // A deleted or otherwise invalid object prints a fixed marker without reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like User =
        // proxy[{id:7},{name:null},...,{level:Level},{nextLevel:null},{counters:Counters}]; linked
        // objects show only a type name, never their content.
        StringBuilder stringBuilder = new StringBuilder("User = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // A null string prints as the text null; each getter here is called twice, once for the
        // check and once for the value.
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{username:");
        stringBuilder.append(realmGet$username() != null ? realmGet$username() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{points:");
        stringBuilder.append(realmGet$points());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{role:");
        stringBuilder.append(realmGet$role() != null ? realmGet$role() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{levelId:");
        stringBuilder.append(realmGet$levelId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatar:");
        stringBuilder.append(realmGet$avatar() != null ? realmGet$avatar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(realmGet$level() != null ? "Level" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nextLevel:");
        stringBuilder.append(realmGet$nextLevel() != null ? "Level" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{counters:");
        stringBuilder.append(realmGet$counters() != null ? "Counters" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal when they share Realm path, table name and row index, so equality
     * means the same stored row, not equal field values.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a plain User2 never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        UserProxy aUser = (UserProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aUser.proxyState.realm.getPath();
        // Null-tolerant comparison: two null paths count as equal, a null and a non-null path do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aUser.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getIndex() != aUser.proxyState.row.getIndex()) return false;

        return true;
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
}
