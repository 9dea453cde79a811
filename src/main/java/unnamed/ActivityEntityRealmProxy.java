/*
 * Binds an ActivityEntry model to one row of the "ActivityEntity" table, so every getter and
 * setter reads or writes the stored row directly, and copies unmanaged entries into a Realm.
 * ActivityEntityColumnInfo resolves the column indices from the schema once.
 * realm$injectObjectContext then binds a new proxy to whatever row and column info the thread's
 * object context holds, so callers set that context before constructing a proxy and clear it
 * afterwards. copyOrUpdate inserts or updates a row keyed by the id primary key, then links the
 * referenced Activity through ActivityRealmProxy.copyOrUpdate, sharing one cache so an already
 * copied source object is reused.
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

public final class ActivityEntityRealmProxy extends ActivityEntry
        implements RealmObjectProxy, ActivityEntryProxy {

    /**
     * Holds the column index of each persisted field, resolved by name from the "ActivityEntity"
     * object schema, so accessors address columns by index.
     */
    public static final class ActivityEntityColumnInfo extends ColumnInfo {
        long idIndex;
        long isViewedIndex;
        long createdAtIndex;
        long updatedAtIndex;
        long earnedPointsIndex;
        long activityIndex;
        /**
         * Read from the native schema and used to size each OsObjectBuilder that fills a row of
         * this table.
         */
        long maxColumnIndexValue;

        ActivityEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // Six is the number of columns registered below; adding a persisted field means
            // raising this count and adding a matching addColumnDetails call.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ActivityEntity");
            // addColumnDetails maps the Java field name to the stored column name, which is
            // identical for every field here, and returns that column's index.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.isViewedIndex = addColumnDetails("isViewed", "isViewed", objectSchemaInfo);
            this.createdAtIndex = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.updatedAtIndex = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
            this.earnedPointsIndex = addColumnDetails("earnedPoints", "earnedPoints", objectSchemaInfo);
            this.activityIndex = addColumnDetails("activity", "activity", objectSchemaInfo);
            this.maxColumnIndexValue = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        /**
         * Copies every index from src into dst so dst addresses the same columns; both arguments
         * are cast, so passing any other ColumnInfo subclass throws ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final ActivityEntityColumnInfo src2 = (ActivityEntityColumnInfo) src;
            final ActivityEntityColumnInfo dst2 = (ActivityEntityColumnInfo) dst;
            dst2.idIndex = src2.idIndex;
            dst2.isViewedIndex = src2.isViewedIndex;
            dst2.createdAtIndex = src2.createdAtIndex;
            dst2.updatedAtIndex = src2.updatedAtIndex;
            dst2.earnedPointsIndex = src2.earnedPointsIndex;
            dst2.activityIndex = src2.activityIndex;
            dst2.maxColumnIndexValue = src2.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and describes the table layout this proxy expects;
     * getExpectedObjectSchemaInfo hands it out unchanged.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set together with proxyState by realm$injectObjectContext and read by every accessor to find
     * its column.
     */
    private ActivityEntityColumnInfo columnInfo;
    /**
     * Holds the Realm, the bound row, the construction flag, whether defaults are accepted and the
     * excluded field names; every accessor depends on it.
     */
    private ProxyState<ActivityEntry> proxyState;

    /**
     * Ends the construction phase, after which setters write through and realmSet$id throws.
     */
    public ActivityEntityRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread's current object context into this proxy. The early return keeps an
     * already bound proxy from being rebound to a different row on a second call.
     */
    @Override
    public final void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ActivityEntityColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    /**
     * Each getter first calls checkIfValid, so reading through a closed Realm or from the wrong
     * thread fails instead of touching the native row.
     */
    @Override
    @SuppressWarnings("cast")
    public final long realmGet$id() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.idIndex);
    }

    /**
     * The id column is the primary key. A value assigned during construction is dropped because
     * the row was already created with its key, and any later assignment always throws.
     */
    @Override
    public final void realmSet$id(long value) {
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.realm.checkIfValid();
        // Primary Key
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public final boolean realmGet$isViewed() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.isViewedIndex);
    }

    /**
     * During construction the value is stored only when the context accepts defaults and is
     * written through the row's table by row index; after construction it goes straight to the
     * row. The createdAt, updatedAt and earnedPoints setters follow the same two paths.
     */
    @Override
    public final void realmSet$isViewed(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.isViewedIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.isViewedIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final long realmGet$createdAt() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.createdAtIndex);
    }

    @Override
    public final void realmSet$createdAt(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.createdAtIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.createdAtIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final long realmGet$updatedAt() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.updatedAtIndex);
    }

    @Override
    public final void realmSet$updatedAt(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.updatedAtIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.updatedAtIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final long realmGet$earnedPoints() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.earnedPointsIndex);
    }

    @Override
    public final void realmSet$earnedPoints(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.earnedPointsIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.earnedPointsIndex, value);
    }

    /**
     * A null link yields null. Otherwise the linked row index is looked up as an Activity in the
     * same Realm, with no excluded fields.
     */
    @Override
    public final Activity realmGet$activity() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.activityIndex)) {
            return null;
        }
        return proxyState.realm.get(Activity.class, proxyState.row.getLink(columnInfo.activityIndex), Collections.<String>emptyList());
    }

    /**
     * Stores the link to an Activity row, or clears it when value is null.
     */
    @Override
    public final void realmSet$activity(Activity value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // Fields named in excludeFields are left untouched while the object is being built.
            if (!proxyState.excludeFields.contains("activity")) {
                // A link needs the row index of a managed object, so an unmanaged Activity is
                // first copied into this Realm and the managed copy is linked instead.
                if (value != null && !RealmObject.isManaged(value)) {
                    value = ((Realm) proxyState.realm).copyToRealm(value);
                }

                final Row row = proxyState.row;
                if (value == null) {
                    row.nullifyLink(columnInfo.activityIndex);
                } else {
                    // Validated before its proxy state is read for the row index.
                    proxyState.checkValidObject(value);
                    row.getTable().setLink(columnInfo.activityIndex, row.getIndex(),
                            ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
                }
            }
            return;
        }

        proxyState.realm.checkIfValid();
        // After construction there is no copying, so value must already be a managed Activity;
        // checkValidObject is relied on to reject anything else before its row index is used.
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.activityIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.row.setLink(columnInfo.activityIndex,
                    ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column indices for a given schema; each call builds a new
     * ActivityEntityColumnInfo.
     */
    @SuppressWarnings("cast")
    public static ActivityEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ActivityEntityColumnInfo(schemaInfo);
    }

    /**
     * Returns the managed counterpart of object in realm. cache maps each source object to its
     * managed copy and is shared with nested calls. With update set, an existing row with the same
     * id is overwritten; otherwise a new row is created. Example: update true and id 7 already
     * stored, so that row is wrapped, cached, filled from object and returned; if no row has id 7,
     * a new row is inserted as in the non-update case.
     */
    public static ActivityEntry copyOrUpdate(Realm realm, ActivityEntityColumnInfo columnInfo, ActivityEntry object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().realm;
                // Objects from a Realm on another thread are rejected outright.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a Realm at the same path needs no copy and is
                // returned as is; a managed object from a different path is copied like an
                // unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied during this operation maps to its earlier result, so shared or
        // repeated references become one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ActivityEntry) cachedRealmObject;
        }

        ActivityEntry realmObject = null;
        // A separate flag is kept so the caller's original update value can still be passed on
        // when copying the linked Activity.
        boolean updateExisting = update;
        if (update) {
            Table table = realm.getTable(ActivityEntry.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Looks the primary key up in the id column; Table.NO_MATCH means no row carries this
            // id yet.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((ActivityEntryProxy) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                updateExisting = false;
            } else {
                try {
                    // The proxy binds to the found row through the thread's object context, with
                    // defaults not accepted and nothing excluded.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ActivityEntityRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared in finally so the row stays bound to the context only for this one
                    // construction, even if constructing the proxy throws.
                    objectContext.clear();
                }
            }
        }

        // Overwrites every column of the existing row, including id, with the source's current
        // values.
        if (updateExisting) {
            ActivityEntryProxy realmObjectSource = (ActivityEntryProxy) object;
            Table table = realm.getTable(ActivityEntry.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Add all non-"object reference" fields
            builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
            builder.addBoolean(columnInfo.isViewedIndex, realmObjectSource.realmGet$isViewed());
            builder.addInteger(columnInfo.createdAtIndex, realmObjectSource.realmGet$createdAt());
            builder.addInteger(columnInfo.updatedAtIndex, realmObjectSource.realmGet$updatedAt());
            builder.addInteger(columnInfo.earnedPointsIndex, realmObjectSource.realmGet$earnedPoints());

            // Add the object reference field, reusing a cached copy when there is one
            Activity activity = realmObjectSource.realmGet$activity();
            if (activity == null) {
                builder.addNull(columnInfo.activityIndex);
            } else {
                Activity cachedactivity = (Activity) cache.get(activity);
                if (cachedactivity != null) {
                    builder.addObject(columnInfo.activityIndex, cachedactivity);
                } else {
                    // The linked Activity is copied with update forced to true, so an Activity
                    // already stored under the same id is overwritten rather than duplicated.
                    builder.addObject(columnInfo.activityIndex, ActivityRealmProxy.copyOrUpdate(realm, (ActivityRealmProxy.ActivityColumnInfo) realm.schema.getColumnInfo(Activity.class), activity, true, cache, flags));
                }
            }

            // Writes the collected values into the row matching the id and returns the proxy
            // created above, which is already bound to that row.
            builder.updateExistingObject();
            return realmObject;
        }

        cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ActivityEntry) cachedRealmObject;
        }

        ActivityEntryProxy realmObjectSource = (ActivityEntryProxy) object;
        Table table = realm.getTable(ActivityEntry.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.isViewedIndex, realmObjectSource.realmGet$isViewed());
        builder.addInteger(columnInfo.createdAtIndex, realmObjectSource.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtIndex, realmObjectSource.realmGet$updatedAt());
        builder.addInteger(columnInfo.earnedPointsIndex, realmObjectSource.realmGet$earnedPoints());

        // Create the underlying object and cache it before setting object references
        UncheckedRow row = builder.createNewObject();
        // Binds a new proxy to the freshly created row. The context is cleared right after so it
        // is not left holding this row.
        BaseRealm.RealmObjectContext copyContext = BaseRealm.objectContext.get();
        copyContext.set(realm, row, realm.getSchema().getColumnInfo(ActivityEntry.class), false, Collections.<String> emptyList());
        ActivityEntityRealmProxy realmObjectCopy = new ActivityEntityRealmProxy();
        copyContext.clear();
        // Cached before the link is resolved, so a reference chain that leads back to this source
        // object finds this copy instead of copying it again.
        cache.put(object, realmObjectCopy);

        // Finally add the field that references another Realm object
        Activity activity = realmObjectSource.realmGet$activity();
        // The link is set through the managed proxy's setter, which is past construction, so the
        // value must already be managed; a nested copyOrUpdate result satisfies that.
        if (activity == null) {
            realmObjectCopy.realmSet$activity(null);
        } else {
            Activity cachedactivity = (Activity) cache.get(activity);
            if (cachedactivity != null) {
                realmObjectCopy.realmSet$activity(cachedactivity);
            } else {
                // Here the caller's original update flag is passed on, so the linked Activity is
                // updated only when the caller asked for updates.
                realmObjectCopy.realmSet$activity(ActivityRealmProxy.copyOrUpdate(realm, (ActivityRealmProxy.ActivityColumnInfo) realm.schema.getColumnInfo(Activity.class), activity, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Prints each column value, for example "ActivityEntity = proxy[{id:1},{isViewed:false},...]",
     * or "Invalid object" once the object is deleted or its Realm closed.
     */
    @Override
    public final String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ActivityEntity = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isViewed:");
        stringBuilder.append(realmGet$isViewed());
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
        stringBuilder.append("{earnedPoints:");
        stringBuilder.append(realmGet$earnedPoints());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activity:");
        // Only the presence of the link is shown, as "Activity" or "null", not the linked object's
        // fields.
        stringBuilder.append(realmGet$activity() != null ? "Activity" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Derives the hash from the Realm path, the table name and the row index, so two proxies for
     * the same row hash alike.
     */
    @Override
    public final int hashCode() {
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its halves; for example, index 4294967299
        // (high half 1, low half 3) contributes 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the Realm
     * at the same path, whatever their field values.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a plain unmanaged ActivityEntry never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        ActivityEntityRealmProxy aActivityEntity = (ActivityEntityRealmProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aActivityEntity.proxyState.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aActivityEntity.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getIndex() != aActivityEntity.proxyState.row.getIndex()) return false;

        return true;
    }

    /**
     * Declares the six persisted properties; the booleans passed to addPersistedProperty are
     * primary key, indexed and required, in that order.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ActivityEntity", 6, 0);
        // id is the primary key, indexed and required; this is the column copyOrUpdate searches.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("isViewed", RealmFieldType.BOOLEAN, false, false, true);
        // createdAt is indexed as well as required.
        builder.addPersistedProperty("createdAt", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("updatedAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("earnedPoints", RealmFieldType.INTEGER, false, false, true);
        // The activity link targets the "Activity" table that ActivityRealmProxy describes.
        builder.addPersistedLinkProperty("activity", RealmFieldType.OBJECT, "Activity");
        return builder.build();
    }
}
