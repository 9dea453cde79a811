/*
 * Binds a MissionLocation model to one row of the "MissionLocationMap" table, whose key is the
 * long missionId and which holds two single-object links. The nested column-info class resolves
 * column indexes once per schema, and the accessors use them on the row that proxyState holds.
 * Each proxy here is built right after the per-thread object context is set with a Realm, row and
 * column info; realm$injectObjectContext copies that context into proxyState, and the constructor
 * then ends construction. copyOrUpdate returns the object unchanged, reuses a cached result,
 * updates the row with the same missionId, or inserts a new row through copy, saving the linked
 * objects through their own proxies. Identity for equals and hashCode is Realm path, table name
 * and row index.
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
 * Managed counterpart of MissionLocation; its accessors only work once proxyState and columnInfo
 * have been filled from the object context.
 */
public final class MissionLocationMapRealmProxy extends MissionLocation
    implements RealmObjectProxy, MissionLocationMapFields {

    /**
     * Caches the index of each of the three columns, found by name in the "MissionLocationMap"
     * object schema.
     */
    public static final class MissionLocationMapColumnInfo extends ColumnInfo {
        long missionIdColumnIndex;
        long missionColumnIndex;
        long locationColumnIndex;
        /**
         * Handed to each OsObjectBuilder that copy and update create.
         */
        long maxColumnIndexValue;

        MissionLocationMapColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed up matches the three columns registered below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MissionLocationMap");
            this.missionIdColumnIndex = addColumnDetails("missionId", "missionId", objectSchemaInfo);
            this.missionColumnIndex = addColumnDetails("mission", "mission", objectSchemaInfo);
            this.locationColumnIndex = addColumnDetails("location", "location", objectSchemaInfo);
            // Highest column index known to the native schema
            this.maxColumnIndexValue = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            // Replaces all of dst's indexes with those of src; both arguments must be this class
            // or the casts throw ClassCastException.
            final MissionLocationMapColumnInfo src1 = (MissionLocationMapColumnInfo) src;
            final MissionLocationMapColumnInfo dst1 = (MissionLocationMapColumnInfo) dst;
            dst1.missionIdColumnIndex = src1.missionIdColumnIndex;
            dst1.missionColumnIndex = src1.missionColumnIndex;
            dst1.locationColumnIndex = src1.locationColumnIndex;
            dst1.maxColumnIndexValue = src1.maxColumnIndexValue;
        }
    }

    /**
     * Filled by realm$injectObjectContext; every accessor indexes the row through it.
     */
    private MissionLocationMapColumnInfo columnInfo;
    /**
     * The Realm, bound row, default-value flag and excluded fields of this proxy; null until the
     * context is injected.
     */
    private ProxyState<MissionLocation> proxyState;

    /**
     * Dereferences proxyState, so realm$injectObjectContext must already have set it from a
     * prepared context; from here on the setters write through the row.
     */
    public MissionLocationMapRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        // Returning early keeps a bound proxy from being rebound to a different row.
        if (this.proxyState != null) {
            return;
        }
        // The callers in this file set this thread's context immediately before construction and
        // clear it afterwards, so it names the row being wrapped.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MissionLocationMapColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<MissionLocation>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public final long realmGet$missionId() {
        // checkIfValid throws when the Realm is closed or used from another thread, before any row
        // is read.
        proxyState.realm.checkIfValid();
        // missionId is required in the schema, so it is read as a primitive long with no null
        // check.
        return proxyState.row.getLong(columnInfo.missionIdColumnIndex);
    }

    @Override
    public final void realmSet$missionId(long value) {
        // While the proxy is under construction, any assignment is dropped, whatever
        // acceptDefaultValue says.
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // After construction, every call throws, so the stored missionId cannot change.
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'missionId' cannot be changed after object was created.");
    }

    @Override
    public final Challenge realmGet$mission() {
        proxyState.realm.checkIfValid();
        // An empty link returns null without looking anything up.
        if (proxyState.row.isNullLink(columnInfo.missionColumnIndex)) {
            return null;
        }
        // The link stores a row index in the target table; realm.get wraps it as a Challenge of
        // this Realm.
        return (Challenge) proxyState.realm.get(Challenge.class, proxyState.row.getLink(columnInfo.missionColumnIndex), Collections.<String>emptyList());
    }

    @Override
    public final void realmSet$mission(Challenge value) {
        // During construction, values are stored only when the context allowed defaults; copy and
        // copyOrUpdate pass false, so such calls change nothing.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // Excluded field names are skipped during construction.
            String missionKey = "mission";
            if (proxyState.excludeFields.contains(missionKey)) {
                return;
            }
            // An unmanaged Challenge is copied into this Realm first, because only a stored object
            // has a row index to link to.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.missionColumnIndex);
            } else {
                // The target passes through checkValidObject before its row index is written
                // through the table.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.missionColumnIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().row.getIndex());
            }
            return;
        }
        // After construction, an unmanaged value is not copied; it goes straight to
        // checkValidObject.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.missionColumnIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.row.setLink(columnInfo.missionColumnIndex, ((RealmObjectProxy)value).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    public final Community realmGet$location() {
        proxyState.realm.checkIfValid();
        // Reads the location link the same way realmGet$mission reads its link, returning null for
        // an empty link.
        if (proxyState.row.isNullLink(columnInfo.locationColumnIndex)) {
            return null;
        }
        return (Community) proxyState.realm.get(Community.class, proxyState.row.getLink(columnInfo.locationColumnIndex), Collections.<String>emptyList());
    }

    @Override
    public final void realmSet$location(Community value) {
        // Same construction and exclusion rules as realmSet$mission, applied to the location
        // column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            String locationKey = "location";
            if (proxyState.excludeFields.contains(locationKey)) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.locationColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.locationColumnIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().row.getIndex());
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.locationColumnIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.row.setLink(columnInfo.locationColumnIndex, ((RealmObjectProxy)value).realmGet$proxyState().row.getIndex());
        }
    }

    /**
     * Built once at class load and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 3 persisted and 0 computed properties, matching the three add calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MissionLocationMap", 3, 0);
        // The three flags are primary key, indexed and required: missionId is an indexed key that
        // cannot be null.
        builder.addPersistedProperty("missionId", RealmFieldType.INTEGER, true, true, true);
        // Links are declared by target table name: "Mission" here and "Location" on the next line.
        builder.addPersistedLinkProperty("mission", RealmFieldType.OBJECT, "Mission");
        builder.addPersistedLinkProperty("location", RealmFieldType.OBJECT, "Location");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds the indexes from the live schema passed in, not from the expected schema.
     */
    public static MissionLocationMapColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MissionLocationMapColumnInfo(schemaInfo);
    }

    /**
     * Saves a MissionLocation into realm: when update is true and a row with the same missionId
     * exists, that row is overwritten; otherwise a new row is inserted. The cache is shared with
     * the nested saves of the linked objects.
     */
    public static MissionLocation copyOrUpdate(Realm realm, MissionLocationMapColumnInfo columnInfo, MissionLocation object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Objects not bound to any Realm skip straight to the cache lookup.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
            // A proxy whose Realm runs on another thread is refused.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            // A proxy from this same Realm file is already stored and comes back unchanged; one
            // from another file is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object met earlier in this call graph returns its earlier result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MissionLocation) cachedRealmObject;
        }

        MissionLocation realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MissionLocation.class);
            long pkColumnIndex = columnInfo.missionIdColumnIndex;
            long value = ((MissionLocationMapFields) object).realmGet$missionId();
            // missionId cannot be null, so one findFirstLong lookup is enough; for example,
            // missionId 42 with a stored row 42 leads to update, and no such row leads to copy.
            long rowIndex = table.findFirstLong(pkColumnIndex, value);
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The context lives only for the constructor; finally clears it even when
                    // construction fails.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new MissionLocationMapRealmProxy();
                    // Cached before update runs, so links that lead back to this object reuse this
                    // proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // Without a match the call becomes an insert.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            // copy still receives the caller's update flag and uses it for the linked objects.
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject's values and returns its proxy; the linked objects are
     * saved through their own proxies' copyOrUpdate with the same update flag.
     */
    static MissionLocation copy(Realm realm, MissionLocationMapColumnInfo columnInfo, MissionLocation newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A direct call also returns the existing result for an object already copied with this
        // cache.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MissionLocation) cachedRealmObject;
        }

        MissionLocationMapFields realmObjectSource = (MissionLocationMapFields) newObject;
        Table table = realm.getTable(MissionLocation.class);
        // Collects values by column index until createNewObject writes the row.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.missionIdColumnIndex, realmObjectSource.realmGet$missionId());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        // The context is set just for the constructor and cleared at once, so only this proxy
        // binds to the new row.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MissionLocation.class), false, Collections.<String>emptyList());
        MissionLocationMapRealmProxy realmObjectCopy = new MissionLocationMapRealmProxy();
        objectContext.clear();
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects
        Challenge missionObj = realmObjectSource.realmGet$mission();
        // Construction is over, so these setters take their normal path and a null source clears
        // the link.
        if (missionObj == null) {
            realmObjectCopy.realmSet$mission(null);
        } else {
            // A Challenge already saved in this call graph is linked to its stored result.
            Challenge cachemission = (Challenge) cache.get(missionObj);
            if (cachemission != null) {
                realmObjectCopy.realmSet$mission(cachemission);
            } else {
                MissionRealmProxy.MissionColumnInfo missionColumnInfo = (MissionRealmProxy.MissionColumnInfo) realm.schema.getColumnInfo(Challenge.class);
                // Otherwise the Challenge is saved first and its result is linked; the setter
                // validates it and stores its row index.
                realmObjectCopy.realmSet$mission(MissionRealmProxy.copyOrUpdate(realm, missionColumnInfo, missionObj, update, cache, flags));
            }
        }

        // location is handled the same way as mission, but through LocationRealmProxy.
        Community locationObj = realmObjectSource.realmGet$location();
        if (locationObj == null) {
            realmObjectCopy.realmSet$location(null);
        } else {
            Community cachelocation = (Community) cache.get(locationObj);
            if (cachelocation != null) {
                realmObjectCopy.realmSet$location(cachelocation);
            } else {
                LocationRealmProxy.LocationColumnInfo locationColumnInfo = (LocationRealmProxy.LocationColumnInfo) realm.schema.getColumnInfo(Community.class);
                realmObjectCopy.realmSet$location(LocationRealmProxy.copyOrUpdate(realm, locationColumnInfo, locationObj, update, cache, flags));
            }
        }

        // This proxy is the one cached for newObject.
        return realmObjectCopy;
    }

    /**
     * Overwrites all three columns of the row behind realmObject with newObject's values and
     * returns realmObject; copyOrUpdate calls it only after finding that row by missionId.
     */
    static MissionLocation update(Realm realm, MissionLocationMapColumnInfo columnInfo, MissionLocation realmObject, MissionLocation newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        MissionLocationMapFields realmObjectSource = (MissionLocationMapFields) newObject;
        Table table = realm.getTable(MissionLocation.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The key is written with the value the row was found by, so it stays the same.
        builder.addInteger(columnInfo.missionIdColumnIndex, realmObjectSource.realmGet$missionId());

        Challenge missionObj = realmObjectSource.realmGet$mission();
        if (missionObj == null) {
            // A null source link clears the stored link rather than keeping it.
            builder.addNull(columnInfo.missionColumnIndex);
        } else {
            Challenge cachemission = (Challenge) cache.get(missionObj);
            if (cachemission != null) {
                builder.addObject(columnInfo.missionColumnIndex, cachemission);
            } else {
                MissionRealmProxy.MissionColumnInfo missionColumnInfo = (MissionRealmProxy.MissionColumnInfo) realm.schema.getColumnInfo(Challenge.class);
                // Nested saves here always pass update true, regardless of the caller's flag.
                builder.addObject(columnInfo.missionColumnIndex, MissionRealmProxy.copyOrUpdate(realm, missionColumnInfo, missionObj, true, cache, flags));
            }
        }

        Community locationObj = realmObjectSource.realmGet$location();
        if (locationObj == null) {
            builder.addNull(columnInfo.locationColumnIndex);
        } else {
            Community cachelocation = (Community) cache.get(locationObj);
            if (cachelocation != null) {
                builder.addObject(columnInfo.locationColumnIndex, cachelocation);
            } else {
                LocationRealmProxy.LocationColumnInfo locationColumnInfo = (LocationRealmProxy.LocationColumnInfo) realm.schema.getColumnInfo(Community.class);
                builder.addObject(columnInfo.locationColumnIndex, LocationRealmProxy.copyOrUpdate(realm, locationColumnInfo, locationObj, true, cache, flags));
            }
        }

        // The row changes only here, when all the collected values are written at once.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public final String toString() {
        // An invalid object prints a fixed text, and no column is read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example: a row with missionId 42, a mission link and no location prints
        // MissionLocationMap = proxy[{missionId:42},{mission:Mission},{location:null}].
        StringBuilder stringBuilder = new StringBuilder("MissionLocationMap = proxy[");
        stringBuilder.append("{missionId:");
        stringBuilder.append(realmGet$missionId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mission:");
        // Links print as type names only, so linked objects are never rendered.
        stringBuilder.append(realmGet$mission() != null ? "Mission" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        stringBuilder.append(realmGet$location() != null ? "Location" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final ProxyState<?> realmGet$proxyState() {
        // copyOrUpdate reads a proxy's Realm and row through this method, and so do link setters
        // when this proxy is the link target.
        return proxyState;
    }

    @Override
    public final int hashCode() {
        // Only the Realm path, the table name and the row index feed the hash, the same values
        // equals checks.
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded to an int by xor with its upper half; for row 42 the term
        // is 42.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Only an instance of exactly this proxy class can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        MissionLocationMapRealmProxy aMissionLocationMap = (MissionLocationMapRealmProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aMissionLocationMap.proxyState.realm.getPath();
        // A null path equals only another null path.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aMissionLocationMap.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Proxies are equal when Realm file, table and row index match; field values are not
        // compared.
        if (proxyState.row.getIndex() != aMissionLocationMap.proxyState.row.getIndex()) return false;

        return true;
    }
}
