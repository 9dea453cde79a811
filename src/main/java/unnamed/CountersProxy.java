/*
 * Binds the "Counters" table of a Realm database to the UserStats model: each CountersProxy reads
 * and writes one row through a ProxyState, using column indexes resolved once in
 * CountersColumnInfo. A proxy takes its realm, row and flags from the shared BaseRealm object
 * context in realm$injectObjectContext, before its constructor body runs. Callers must therefore
 * set that context before `new CountersProxy()` and clear it afterwards, as copyOrUpdate does.
 * copyOrUpdate makes a source object managed, either by overwriting the row that already holds its
 * id or by inserting a new row, and caches the result per source. The static schema declares eight
 * integer columns with id as primary key, and equality and hashing follow the row's location, not
 * its values.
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
 * Managed view of one row; proxyState and columnInfo are both null until realm$injectObjectContext
 * has run, and every accessor depends on them.
 */
public final class CountersProxy extends UserStats
    implements RealmObjectProxy, CountersRealmProxyInterface {

    /**
     * Holds the column index of each field in the "Counters" table, resolved by name against the
     * schema the realm actually opened, so accessors never look columns up by name at run time.
     */
    public static final class CountersColumnInfo extends ColumnInfo {
        long idIndex;
        long likesIndex;
        long commentsIndex;
        long issuesIndex;
        long fixedIssuesIndex;
        long registeredIssuesIndex;
        long becomeSiteFirstIndex;
        long becomeGlobalFirstIndex;
        /**
         * Largest column index the native schema reports; copyOrUpdate sizes each OsObjectBuilder
         * from it.
         */
        long maxColumnIndexValue;

        CountersColumnInfo(OsSchemaInfo schemaInfo) {
            // Eight is the number of columns registered below; each addColumnDetails call records
            // a Java-name to column-name pair and returns the index the accessors use.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Counters");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.likesIndex = addColumnDetails("likes", "likes", objectSchemaInfo);
            this.commentsIndex = addColumnDetails("comments", "comments", objectSchemaInfo);
            this.issuesIndex = addColumnDetails("issues", "issues", objectSchemaInfo);
            this.fixedIssuesIndex = addColumnDetails("fixedIssues", "fixedIssues", objectSchemaInfo);
            this.registeredIssuesIndex = addColumnDetails("registeredIssues", "registeredIssues", objectSchemaInfo);
            this.becomeSiteFirstIndex = addColumnDetails("becomeSiteFirst", "becomeSiteFirst", objectSchemaInfo);
            this.becomeGlobalFirstIndex = addColumnDetails("becomeGlobalFirst", "becomeGlobalFirst", objectSchemaInfo);
            this.maxColumnIndexValue = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final CountersColumnInfo srcInfo = (CountersColumnInfo) src;
            final CountersColumnInfo dstInfo = (CountersColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.likesIndex = srcInfo.likesIndex;
            dstInfo.commentsIndex = srcInfo.commentsIndex;
            dstInfo.issuesIndex = srcInfo.issuesIndex;
            dstInfo.fixedIssuesIndex = srcInfo.fixedIssuesIndex;
            dstInfo.registeredIssuesIndex = srcInfo.registeredIssuesIndex;
            dstInfo.becomeSiteFirstIndex = srcInfo.becomeSiteFirstIndex;
            dstInfo.becomeGlobalFirstIndex = srcInfo.becomeGlobalFirstIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once at class load; getExpectedObjectSchemaInfo returns this same instance on every
     * call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private CountersColumnInfo columnInfo;
    private ProxyState<UserStats> proxyState;

    /**
     * proxyState must already be non-null here, filled by realm$injectObjectContext from the
     * object context; once construction is marked finished, setters stop taking their
     * default-value path.
     */
    public CountersProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        // Runs at most once per instance: a later call keeps the realm and row bound the first
        // time.
        if (this.proxyState != null) {
            return;
        }

        // The context carries the realm, row, column info and flags that copyOrUpdate set just
        // before constructing the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CountersColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<UserStats>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        // acceptDefaultValue decides whether setter calls made during construction reach the row;
        // copyOrUpdate always passes false, so such calls are dropped.
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }


    @SuppressWarnings("cast")
    @Override
    public final long realmGet$id() {
        // Each getter first checks that the realm is still usable, then reads the long at the
        // cached column index of the bound row.
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.idIndex);
    }

    @Override
    public final void realmSet$id(long value) {
        // During construction any value for id is dropped, because the row was already created or
        // found with its key.
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key.
        proxyState.realm.checkIfValid();
        // After construction id is read-only: the realm check runs first, then this always throws,
        // so a row's key is never changed through the proxy.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }


    @SuppressWarnings("cast")
    @Override
    public final long realmGet$likes() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.likesIndex);
    }

    @Override
    public final void realmSet$likes(long value) {
        // During construction the write happens only if the context allowed default values, and
        // then it goes through the Table using the row's index.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.likesIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        // Normal path: after the validity check the value is written straight into the bound row.
        proxyState.row.setLong(columnInfo.likesIndex, value);
    }


    @SuppressWarnings("cast")
    @Override
    public final long realmGet$comments() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.commentsIndex);
    }

    @Override
    public final void realmSet$comments(long value) {
        // Same construction rule as likes: dropped unless acceptDefaultValue is set.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.commentsIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.commentsIndex, value);
    }


    @SuppressWarnings("cast")
    @Override
    public final long realmGet$issues() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.issuesIndex);
    }

    @Override
    public final void realmSet$issues(long value) {
        // Same construction rule; outside construction the value goes directly to the row.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.issuesIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.issuesIndex, value);
    }


    @SuppressWarnings("cast")
    @Override
    public final long realmGet$fixedIssues() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.fixedIssuesIndex);
    }

    @Override
    public final void realmSet$fixedIssues(long value) {
        // Construction-time writes follow acceptDefaultValue like the other counters.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.fixedIssuesIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.fixedIssuesIndex, value);
    }


    @SuppressWarnings("cast")
    @Override
    public final long realmGet$registeredIssues() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.registeredIssuesIndex);
    }

    @Override
    public final void realmSet$registeredIssues(long value) {
        // Dropped during construction unless default values are accepted.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.registeredIssuesIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.registeredIssuesIndex, value);
    }


    @SuppressWarnings("cast")
    @Override
    public final long realmGet$becomeSiteFirst() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.becomeSiteFirstIndex);
    }

    @Override
    public final void realmSet$becomeSiteFirst(long value) {
        // Same construction rule as the other counters.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.becomeSiteFirstIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.becomeSiteFirstIndex, value);
    }


    @SuppressWarnings("cast")
    @Override
    public final long realmGet$becomeGlobalFirst() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.becomeGlobalFirstIndex);
    }

    @Override
    public final void realmSet$becomeGlobalFirst(long value) {
        // Same construction rule as the other counters; the normal path writes directly to the
        // bound row.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.becomeGlobalFirstIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.becomeGlobalFirstIndex, value);
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Eight persisted properties and zero computed ones, matching the eight columns
        // CountersColumnInfo looks up.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Counters", 8, 0);
        // The flags after the type are primary key, indexed and required: id is all three, so it
        // must be unique and non-null.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        // The counters are required, non-indexed integers, so none of them can hold null.
        builder.addPersistedProperty("likes", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("comments", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("issues", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("fixedIssues", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("registeredIssues", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("becomeSiteFirst", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("becomeGlobalFirst", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call resolves fresh indexes against the given schema instead of reusing a shared
     * instance.
     */
    public static CountersColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CountersColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed UserStats for object; the cache makes a source that is met twice map to
     * one managed object, and update chooses overwriting by id over inserting.
     */
    public static UserStats copyOrUpdate(Realm realm, CountersColumnInfo columnInfo, UserStats object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy already managed in a realm with the same file path is returned as it is; one
        // that belongs to a realm on another thread is refused.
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
        // Fetched here so the update lookup below can bind the found row to a new proxy.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied through this cache returns its earlier result instead of
        // creating a second row.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
          return (UserStats) cachedProxy;
        }

        UserStats realmObject = null;

        if (update) {
            final Table table = realm.getTable(UserStats.class);
            // Looks for an existing row with the source's id. For example, id 7 stored at row 3
            // gives 3, and no match gives -1.
            final long rowIndex = table.findFirstLong(columnInfo.idIndex, ((CountersRealmProxyInterface) object).realmGet$id());
            // -1 means no row with this primary key exists yet
            if (rowIndex == -1L) {
                // Falls back to insert: with update cleared, the second update block is skipped
                // and a new row is created below.
                update = false;
            } else {
                try {
                    // The context must be set before the constructor so the proxy binds to the
                    // found row; finally clears it even if construction or caching throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new CountersProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (update) {
            CountersRealmProxyInterface unmanagedSource = (CountersRealmProxyInterface) object;

            Table table = realm.getTable(UserStats.class);
            // The builder targets the same table, is sized by the largest column index and carries
            // the import flags.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Every field is copied, id included, so the existing row ends up holding all of the
            // source's values.
            builder.addInteger(columnInfo.idIndex, unmanagedSource.realmGet$id());
            builder.addInteger(columnInfo.likesIndex, unmanagedSource.realmGet$likes());
            builder.addInteger(columnInfo.commentsIndex, unmanagedSource.realmGet$comments());
            builder.addInteger(columnInfo.issuesIndex, unmanagedSource.realmGet$issues());
            builder.addInteger(columnInfo.fixedIssuesIndex, unmanagedSource.realmGet$fixedIssues());
            builder.addInteger(columnInfo.registeredIssuesIndex, unmanagedSource.realmGet$registeredIssues());
            builder.addInteger(columnInfo.becomeSiteFirstIndex, unmanagedSource.realmGet$becomeSiteFirst());
            builder.addInteger(columnInfo.becomeGlobalFirstIndex, unmanagedSource.realmGet$becomeGlobalFirst());

            // Writes the collected values into the row with the matching id; the proxy made above
            // already points at that row, so it is returned as the result.
            builder.updateExistingObject();
            return realmObject;
        }

        cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (UserStats) cachedProxy;
        }

        CountersRealmProxyInterface unmanagedSource = (CountersRealmProxyInterface) object;

        Table table = realm.getTable(UserStats.class);
        // Insert path: a fresh builder collects all eight values for a new row.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, unmanagedSource.realmGet$id());
        builder.addInteger(columnInfo.likesIndex, unmanagedSource.realmGet$likes());
        builder.addInteger(columnInfo.commentsIndex, unmanagedSource.realmGet$comments());
        builder.addInteger(columnInfo.issuesIndex, unmanagedSource.realmGet$issues());
        builder.addInteger(columnInfo.fixedIssuesIndex, unmanagedSource.realmGet$fixedIssues());
        builder.addInteger(columnInfo.registeredIssuesIndex, unmanagedSource.realmGet$registeredIssues());
        builder.addInteger(columnInfo.becomeSiteFirstIndex, unmanagedSource.realmGet$becomeSiteFirst());
        builder.addInteger(columnInfo.becomeGlobalFirstIndex, unmanagedSource.realmGet$becomeGlobalFirst());

        // Create the managed row and wrap it in a new proxy
        UncheckedRow row = builder.createNewObject();
        // Binds the new row the same way as the update path, except the column info comes from the
        // realm's schema, not from the columnInfo argument.
        BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
        newObjectContext.set(realm, row, realm.getSchema().getColumnInfo(UserStats.class), false, Collections.<String>emptyList());
        CountersProxy realmObjectCopy = new CountersProxy();
        // Cleared right after construction so the context does not carry this row into the next
        // proxy.
        newObjectContext.clear();

        // Cached by source, so later copies through the same cache that meet this source reuse the
        // new row.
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
        // With id 1 and all counters 0 the result is Counters =
        // proxy[{id:1},{likes:0},{comments:0},{issues:0},{fixedIssues:0},{registeredIssues:0},{becomeSiteFirst:0},{becomeGlobalFirst:0}].
        StringBuilder stringBuilder = new StringBuilder("Counters = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{likes:");
        stringBuilder.append(realmGet$likes());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comments:");
        stringBuilder.append(realmGet$comments());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{issues:");
        stringBuilder.append(realmGet$issues());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fixedIssues:");
        stringBuilder.append(realmGet$fixedIssues());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{registeredIssues:");
        stringBuilder.append(realmGet$registeredIssues());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{becomeSiteFirst:");
        stringBuilder.append(realmGet$becomeSiteFirst());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{becomeGlobalFirst:");
        stringBuilder.append(realmGet$becomeGlobalFirst());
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
        // Hashes the row's location (realm file path, table name and row index), which are the
        // same three things equals compares, so equal proxies hash alike.
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        // Starts at 17 and multiplies in each part by 31; a null path or table name counts as 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: index 5 gives 5, while 2^32 + 3 gives 3 ^ 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        // Two proxies are equal when they point at the same row of the same table in the same
        // realm file, whatever their field values.
        if (this == o) return true;
        // Requires an exact class match, so a plain UserStats is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        CountersProxy aCounters = (CountersProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aCounters.proxyState.realm.getPath();
        // Paths compare null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aCounters.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getIndex() != aCounters.proxyState.row.getIndex()) return false;

        return true;
    }

}
