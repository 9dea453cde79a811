/*
 * Binds a Challenge to one row of the Realm table "Mission": each realmGet$ and realmSet$ works on
 * that row through the column indexes in MissionColumnInfo, not on Java fields. A proxy is built
 * only while BaseRealm.objectContext holds the realm, row and column info for the thread;
 * realm$injectObjectContext takes them in, and the caller clears the context afterwards.
 * copyOrUpdate turns any Challenge into a managed one, either rewriting the row found by primary
 * key through update or inserting a row through copy. All three share a cache from sources to
 * proxies, so an object reached twice becomes one row.
 */
package unnamed;
import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
/**
 * Managed view of one Challenge row (table "Mission"): every getter and setter goes to the bound row
 * instead of the Java fields, after checking that the Realm is still valid.
 */
public final class MissionRealmProxy extends Challenge implements RealmObjectProxy {

    /**
     * Column indexes of the Mission table, looked up by field name in the live schema so that the
     * accessors can use plain indexes.
     */
    public static final class MissionColumnInfo extends ColumnInfo {
        long idIndex;
        long nameIndex;
        long descriptionIndex;
        long startDateIndex;
        long endDateIndex;
        long pointsIndex;
        long statusIndex;
        long viewStatusIndex;
        long imageUrlIndex;
        long createdAtIndex;
        long updatedAtIndex;
        long keepDateIndex;
        long winIdIndex;
        long winIndex;
        long maxColumnIndexValue;

        MissionColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the fourteen columns registered below.
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Mission");
            // Each call takes the Java field name and then the column name; here the two are the
            // same for every field.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.startDateIndex = addColumnDetails("startDate", "startDate", objectSchemaInfo);
            this.endDateIndex = addColumnDetails("endDate", "endDate", objectSchemaInfo);
            this.pointsIndex = addColumnDetails("points", "points", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.viewStatusIndex = addColumnDetails("viewStatus", "viewStatus", objectSchemaInfo);
            this.imageUrlIndex = addColumnDetails("imageUrl", "imageUrl", objectSchemaInfo);
            this.createdAtIndex = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.updatedAtIndex = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
            this.keepDateIndex = addColumnDetails("keepDate", "keepDate", objectSchemaInfo);
            this.winIdIndex = addColumnDetails("winId", "winId", objectSchemaInfo);
            // win is a link column, so its index is used with getLink and setLink rather than
            // typed getters.
            this.winIndex = addColumnDetails("win", "win", objectSchemaInfo);
            // The highest column index in the table, which OsObjectBuilder receives in copy and
            // update.
            this.maxColumnIndexValue = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        /**
         * Overwrites every index of dst with src's, so an info object already handed out takes the
         * new indexes in place; a field left out here would keep a stale index.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MissionColumnInfo src = (MissionColumnInfo) rawSrc;
            final MissionColumnInfo dst = (MissionColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.startDateIndex = src.startDateIndex;
            dst.endDateIndex = src.endDateIndex;
            dst.pointsIndex = src.pointsIndex;
            dst.statusIndex = src.statusIndex;
            dst.viewStatusIndex = src.viewStatusIndex;
            dst.imageUrlIndex = src.imageUrlIndex;
            dst.createdAtIndex = src.createdAtIndex;
            dst.updatedAtIndex = src.updatedAtIndex;
            dst.keepDateIndex = src.keepDateIndex;
            dst.winIdIndex = src.winIdIndex;
            dst.winIndex = src.winIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields are set together in realm$injectObjectContext; on an object that was never
     * injected, every accessor throws a NullPointerException.
     */
    private MissionColumnInfo columnInfo;
    private ProxyState<Challenge> proxyState;

    /** proxyState must already be set here, and only realm$injectObjectContext assigns it. */
    public MissionRealmProxy() {
        // Ends the construction phase, so from now on the setters skip their underConstruction
        // branches and write through proxyState.row.
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        // A second call keeps the first binding, so a proxy stays on the row it was made for.
        if (proxyState != null) {
            return;
        }
        // The per-thread context that the caller filled just before constructing the proxy; it is
        // only read here, not cleared.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MissionColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<Challenge>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        // acceptDefaultValue decides whether setter calls made during construction write their
        // values to the row.
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public final long realmGet$id() {
        // checkIfValid throws when the Realm is closed or used from another thread, before the row
        // is read.
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.idIndex);
    }

    @Override
    public final void realmSet$id(long value) {
        if (proxyState.underConstruction) {
            // the builder writes the primary key
            return;
        }
        // Any call after construction ends up throwing, even one that passes the current id, so
        // the primary key never changes through this proxy.
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public final String realmGet$name() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.nameIndex);
    }

    @Override
    public final void realmSet$name(String value) {
        // During construction a setter writes only when acceptDefaultValue is true, and then goes
        // through the table at the row's index instead of through the row.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // Null clears the column, which the schema allows because name is not required.
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value);
            return;
        }

        // After construction the Realm must be valid; null again clears the column, and any other
        // value is stored as given.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.row.setString(columnInfo.nameIndex, value);
    }

    @Override
    public final String realmGet$description() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.descriptionIndex);
    }

    @Override
    public final void realmSet$description(String value) {
        // The same construction and null rules as realmSet$name, applied to the description
        // column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.descriptionIndex);
            return;
        }
        proxyState.row.setString(columnInfo.descriptionIndex, value);
    }

    @Override
    public final String realmGet$startDate() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.startDateIndex);
    }

    @Override
    public final void realmSet$startDate(String value) {
        // The same rules again for startDate, which is stored as a string and never parsed here.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.startDateIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.startDateIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.startDateIndex);
            return;
        }
        proxyState.row.setString(columnInfo.startDateIndex, value);
    }

    @Override
    public final String realmGet$endDate() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.endDateIndex);
    }

    @Override
    public final void realmSet$endDate(String value) {
        // The same rules for endDate, which is also an unparsed string.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.endDateIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.endDateIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.endDateIndex);
            return;
        }
        proxyState.row.setString(columnInfo.endDateIndex, value);
    }

    @Override
    public final long realmGet$points() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.pointsIndex);
    }

    @Override
    public final void realmSet$points(long value) {
        // points is a required integer column, so unlike the string setters there is no null
        // branch; construction still honours acceptDefaultValue.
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
    public final String realmGet$status() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.statusIndex);
    }

    @Override
    public final void realmSet$status(String value) {
        // status is an optional string column, so null clears it both during and after
        // construction.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.statusIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.statusIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.statusIndex);
            return;
        }
        proxyState.row.setString(columnInfo.statusIndex, value);
    }

    @Override
    public final String realmGet$viewStatus() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.viewStatusIndex);
    }

    @Override
    public final void realmSet$viewStatus(String value) {
        // viewStatus follows the same optional-string rules as status in its own column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.viewStatusIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.viewStatusIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.viewStatusIndex);
            return;
        }
        proxyState.row.setString(columnInfo.viewStatusIndex, value);
    }

    @Override
    public final String realmGet$imageUrl() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.imageUrlIndex);
    }

    @Override
    public final void realmSet$imageUrl(String value) {
        // imageUrl is an optional string column, so null clears it.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.imageUrlIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.imageUrlIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.imageUrlIndex);
            return;
        }
        proxyState.row.setString(columnInfo.imageUrlIndex, value);
    }

    @Override
    public final long realmGet$createdAt() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.createdAtIndex);
    }

    @Override
    public final void realmSet$createdAt(long value) {
        // createdAt is a required long, stored exactly as given with no unit conversion.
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
    public final long realmGet$updatedAt() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.updatedAtIndex);
    }

    @Override
    public final void realmSet$updatedAt(long value) {
        // updatedAt follows the same required-long rules as createdAt.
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
    public final long realmGet$keepDate() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.keepDateIndex);
    }

    @Override
    public final void realmSet$keepDate(long value) {
        // keepDate is a required long with the same construction rules.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.keepDateIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.keepDateIndex, value);
    }

    @Override
    public final long realmGet$winId() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.winIdIndex);
    }

    @Override
    public final void realmSet$winId(long value) {
        // winId is its own integer column; this setter never touches the win link.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.winIdIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.winIdIndex, value);
    }

    @Override
    public final Contest realmGet$win() {
        proxyState.realm.checkIfValid();
        // An empty link reads as null, since getLink would have no row to return.
        if (proxyState.row.isNullLink(columnInfo.winIndex)) {
            return null;
        }
        // Resolves the linked row index to a Contest of this Realm, with no excluded fields.
        return proxyState.realm.get(Contest.class, proxyState.row.getLink(columnInfo.winIndex), Collections.<String>emptyList());
    }

    @Override
    public final void realmSet$win(Contest value) {
        if (proxyState.underConstruction) {
            // copy and update set the link after the row exists
            return;
        }
        // Null unlinks; any other value must be a managed object of this Realm, and
        // checkValidObject throws otherwise.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.winIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Only the target's row index is stored in the link column.
        proxyState.row.setLink(columnInfo.winIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
    }

    /**
     * The flags after the type are primary key, indexed and required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Table name Mission, fourteen persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Mission", 14, 0);
        // id is the primary key, which lets copyOrUpdate find an existing row by it.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        // String columns are optional, which is why their setters accept null.
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("startDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("endDate", RealmFieldType.STRING, false, false, false);
        // Integer columns are marked required, which is why their setters have no null branch.
        builder.addPersistedProperty("points", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("viewStatus", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("imageUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("createdAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("updatedAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("keepDate", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("winId", RealmFieldType.INTEGER, false, false, true);
        // A link to the table "Win"; the Java side reads it as Contest through WinRealmProxy.
        builder.addPersistedLinkProperty("win", RealmFieldType.OBJECT, "Win");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static MissionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MissionColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed Challenge for object. With update set, the row with the same id is
     * overwritten if one exists; otherwise a new row is inserted.
     */
    public static Challenge copyOrUpdate(Realm realm, MissionColumnInfo columnInfo, Challenge object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object that is already managed is refused when it comes from another thread and
        // returned as is when it comes from the same Realm file.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // An object managed by a different Realm file on this thread falls through and is
            // copied like an unmanaged one.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // A source already turned into a proxy earlier in this call tree gets that same proxy
        // back, so it is not written twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Challenge) cachedRealmObject;
        }

        Challenge realmObject = null;
        // canUpdate starts as update and is dropped when no row has this id, so an update with a
        // new id inserts a row instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Challenge.class);
            // Looks up the primary key; an id with no row gives Table.NO_MATCH.
            long rowIndex = table.findFirstLong(columnInfo.idIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // Binds a proxy to the found row through the thread's context, and the finally
                // block clears the context even when construction fails.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new MissionRealmProxy();
                    // Cached before update runs, so a nested reference back to this source
                    // resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // update rewrites the found row; copy inserts one and receives update, so the linked win
        // can still be merged by its key.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /** Inserts a new row holding every field of newObject and returns a proxy bound to it. */
    private static Challenge copy(Realm realm, MissionColumnInfo columnInfo, Challenge newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Challenge) cachedRealmObject;
        }
        final Challenge source = newObject;
        Table table = realm.getTable(Challenge.class);
        // Collects the column values before the row exists, taking the table's highest column
        // index.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // Every column except the win link is written here; the link needs a proxy to set it on,
        // so it is set after createNewObject.
        builder.addInteger(columnInfo.idIndex, source.realmGet$id());
        builder.addString(columnInfo.nameIndex, source.realmGet$name());
        builder.addString(columnInfo.descriptionIndex, source.realmGet$description());
        builder.addString(columnInfo.startDateIndex, source.realmGet$startDate());
        builder.addString(columnInfo.endDateIndex, source.realmGet$endDate());
        builder.addInteger(columnInfo.pointsIndex, source.realmGet$points());
        builder.addString(columnInfo.statusIndex, source.realmGet$status());
        builder.addString(columnInfo.viewStatusIndex, source.realmGet$viewStatus());
        builder.addString(columnInfo.imageUrlIndex, source.realmGet$imageUrl());
        builder.addInteger(columnInfo.createdAtIndex, source.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtIndex, source.realmGet$updatedAt());
        builder.addInteger(columnInfo.keepDateIndex, source.realmGet$keepDate());
        builder.addInteger(columnInfo.winIdIndex, source.realmGet$winId());

        // Inserts the row with the collected values, including the id, which is why realmSet$id
        // ignores calls during construction.
        UncheckedRow row = builder.createNewObject();
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Challenge.class), false, Collections.<String>emptyList());
        MissionRealmProxy realmObjectCopy = new MissionRealmProxy();
        // Cleared right after construction so that a later proxy on this thread cannot pick up
        // this row.
        objectContext.clear();
        // Cached before the links are set, so a cycle back to this object resolves to this copy.
        cache.put(newObject, realmObjectCopy);

        // Null unlinks; a Contest already copied in this call is reused, and any other is copied
        // or updated recursively with the same update flag and cache.
        Contest winObj = source.realmGet$win();
        if (winObj == null) {
            realmObjectCopy.realmSet$win(null);
        } else {
            Contest cachedwin = (Contest) cache.get(winObj);
            realmObjectCopy.realmSet$win(cachedwin != null ? cachedwin : WinRealmProxy.copyOrUpdate(realm, (WinRealmProxy.WinColumnInfo) realm.getSchema().getColumnInfo(Contest.class), winObj, update, cache, flags));
        }
        return realmObjectCopy;
    }

    /** Overwrites every column of the existing row and returns the proxy already bound to it. */
    private static Challenge update(Realm realm, MissionColumnInfo columnInfo, Challenge realmObject, Challenge newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Challenge source = newObject;
        Table table = realm.getTable(Challenge.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The id is written too; it equals the found row's key, because the row was looked up by
        // it.
        builder.addInteger(columnInfo.idIndex, source.realmGet$id());
        builder.addString(columnInfo.nameIndex, source.realmGet$name());
        builder.addString(columnInfo.descriptionIndex, source.realmGet$description());
        builder.addString(columnInfo.startDateIndex, source.realmGet$startDate());
        builder.addString(columnInfo.endDateIndex, source.realmGet$endDate());
        builder.addInteger(columnInfo.pointsIndex, source.realmGet$points());
        builder.addString(columnInfo.statusIndex, source.realmGet$status());
        builder.addString(columnInfo.viewStatusIndex, source.realmGet$viewStatus());
        builder.addString(columnInfo.imageUrlIndex, source.realmGet$imageUrl());
        builder.addInteger(columnInfo.createdAtIndex, source.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtIndex, source.realmGet$updatedAt());
        builder.addInteger(columnInfo.keepDateIndex, source.realmGet$keepDate());
        builder.addInteger(columnInfo.winIdIndex, source.realmGet$winId());

        // Unlike copy, the link goes into the builder, since the row already exists and every
        // column is rewritten in one step.
        Contest winObj = source.realmGet$win();
        if (winObj == null) {
            builder.addNull(columnInfo.winIndex);
        } else {
            Contest cachedwin = (Contest) cache.get(winObj);
            // Passes true, matching that update runs only when the caller asked for updating, so
            // the nested Contest is merged by its key as well.
            builder.addObject(columnInfo.winIndex, cachedwin != null ? cachedwin : WinRealmProxy.copyOrUpdate(realm, (WinRealmProxy.WinColumnInfo) realm.getSchema().getColumnInfo(Contest.class), winObj, true, cache, flags));
        }

        // Writes all collected columns onto the row whose primary key matches.
        builder.updateExistingObject();
        // The proxy bound in copyOrUpdate already points at that row, so it shows the new values.
        return realmObject;
    }

    @Override
    public final String toString() {
        // The getters would throw on a deleted or closed object, so a fixed text is returned
        // instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Challenge = proxy[");
        stringBuilder.append("{id:").append(realmGet$id()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:").append(realmGet$name()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:").append(realmGet$description()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startDate:").append(realmGet$startDate()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endDate:").append(realmGet$endDate()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{points:").append(realmGet$points()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:").append(realmGet$status()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{viewStatus:").append(realmGet$viewStatus()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:").append(realmGet$imageUrl()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:").append(realmGet$createdAt()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updatedAt:").append(realmGet$updatedAt()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{keepDate:").append(realmGet$keepDate()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{winId:").append(realmGet$winId()).append("}");
        stringBuilder.append(",");
        // Only whether the link is set is printed, so the linked object is not expanded.
        stringBuilder.append("{win:").append(realmGet$win() != null ? "Contest" : "null").append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /** Identity is the row's location: realm path, table name and row index. */
    @Override
    public final int hashCode() {
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by xor with its upper half; a row index of 5
        // simply adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Only another MissionRealmProxy can be equal; an unmanaged Challenge never is, even with
        // the same id.
        if (o == null || getClass() != o.getClass()) return false;
        MissionRealmProxy other = (MissionRealmProxy) o;
        String path = proxyState.realm.getPath();
        String otherPath = other.proxyState.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.row.getTable().getName();
        String otherTableName = other.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Same file, table and row index means equal, so two distinct proxy instances of one row
        // compare equal.
        return proxyState.row.getIndex() == other.proxyState.row.getIndex();
    }
}
