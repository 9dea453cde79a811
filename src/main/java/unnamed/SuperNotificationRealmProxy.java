/*
 * Maps the Notification2 model onto a Realm table. Column indexes are found by name in the schema,
 * and each accessor reads or writes the bound row. A proxy is built only while BaseRealm's
 * thread-local object context holds a realm, row and column info; realm$injectObjectContext copies
 * them into a ProxyState, and the constructor then ends construction. copyOrUpdate chooses between
 * copy, which inserts a new row and then sets links and lists, and update, which rewrites an
 * existing row found by id. Both share a cache from source objects to managed proxies, so each
 * linked object is copied once and cycles end.
 */
package unnamed;
import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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
 * Managed view of one Notification2 row (table "SuperNotification"): every getter and setter goes to the bound row
 * instead of the Java fields, after checking that the Realm is still valid.
 */
public final class SuperNotificationRealmProxy extends Notification2 implements RealmObjectProxy {

    /**
     * Column indexes of the "SuperNotification" table in the opened file, looked up by name, so
     * the accessors never rely on fixed positions.
     */
    public static final class SuperNotificationColumnInfo extends ColumnInfo {
        long idIndex;
        long isViewedIndex;
        long createdAtIndex;
        long updatedAtIndex;
        long postObjectIndex;
        long missionObjectIndex;
        long shortUserSubjectsIndex;
        long postSubjectsIndex;
        long commentSubjectsIndex;
        long nameIndex;
        long textIndex;
        long keyIndex;
        long maxColumnIndexValue;

        SuperNotificationColumnInfo(OsSchemaInfo schemaInfo) {
            // 12 is the number of columns registered below.
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SuperNotification");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.isViewedIndex = addColumnDetails("isViewed", "isViewed", objectSchemaInfo);
            this.createdAtIndex = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.updatedAtIndex = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
            this.postObjectIndex = addColumnDetails("postObject", "postObject", objectSchemaInfo);
            this.missionObjectIndex = addColumnDetails("missionObject", "missionObject", objectSchemaInfo);
            this.shortUserSubjectsIndex = addColumnDetails("shortUserSubjects", "shortUserSubjects", objectSchemaInfo);
            this.postSubjectsIndex = addColumnDetails("postSubjects", "postSubjects", objectSchemaInfo);
            this.commentSubjectsIndex = addColumnDetails("commentSubjects", "commentSubjects", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.textIndex = addColumnDetails("text", "text", objectSchemaInfo);
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            // Highest column index of the table; OsObjectBuilder takes it to size the values it
            // collects.
            this.maxColumnIndexValue = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SuperNotificationColumnInfo src = (SuperNotificationColumnInfo) rawSrc;
            final SuperNotificationColumnInfo dst = (SuperNotificationColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.isViewedIndex = src.isViewedIndex;
            dst.createdAtIndex = src.createdAtIndex;
            dst.updatedAtIndex = src.updatedAtIndex;
            dst.postObjectIndex = src.postObjectIndex;
            dst.missionObjectIndex = src.missionObjectIndex;
            dst.shortUserSubjectsIndex = src.shortUserSubjectsIndex;
            dst.postSubjectsIndex = src.postSubjectsIndex;
            dst.commentSubjectsIndex = src.commentSubjectsIndex;
            dst.nameIndex = src.nameIndex;
            dst.textIndex = src.textIndex;
            dst.keyIndex = src.keyIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and returned by every getExpectedObjectSchemaInfo call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private SuperNotificationColumnInfo columnInfo;
    private ProxyState<Notification2> proxyState;
    /**
     * Wrappers over the row's list columns, created on first access and reused afterwards.
     */
    private RealmList<ShortUser> shortUserSubjectsRealmList;
    private RealmList<Post> postSubjectsRealmList;
    private RealmList<Comment> commentSubjectsRealmList;

    /** proxyState must already be set here, and only realm$injectObjectContext assigns it. */
    public SuperNotificationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        // Runs its body once per proxy; later calls keep the state already set.
        if (proxyState != null) {
            return;
        }
        // Reads the thread-local context that copyOrUpdate and copy fill with set(...) just before
        // they construct a proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SuperNotificationColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<Notification2>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public final long realmGet$id() {
        // Each getter checks the Realm first, so reading from a closed Realm or from another
        // thread throws instead of touching the row.
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.idIndex);
    }

    @Override
    public final void realmSet$id(long value) {
        if (proxyState.underConstruction) {
            // the builder writes the primary key
            return;
        }
        // Outside construction any call throws, even with an equal value, because id is the
        // primary key and stays fixed once the row exists.
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public final boolean realmGet$isViewed() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.isViewedIndex);
    }

    @Override
    public final void realmSet$isViewed(boolean value) {
        if (proxyState.underConstruction) {
            // A value set during construction is written only when acceptDefaultValue is set;
            // otherwise it is dropped, and the row keeps what the builder wrote.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // Writes through the Table with the row index rather than through the Row accessor.
            row.getTable().setBoolean(columnInfo.isViewedIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        // Outside construction the Realm is checked and the row is changed in place, which Realm
        // allows only inside a write transaction.
        proxyState.row.setBoolean(columnInfo.isViewedIndex, value);
    }

    @Override
    public final long realmGet$createdAt() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.createdAtIndex);
    }

    @Override
    public final void realmSet$createdAt(long value) {
        // Same construction rules as realmSet$isViewed, for a long column.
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
        // Same construction rules as realmSet$isViewed, for a long column.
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
    public final Post realmGet$postObject() {
        proxyState.realm.checkIfValid();
        // A null link yields null instead of an object.
        if (proxyState.row.isNullLink(columnInfo.postObjectIndex)) {
            return null;
        }
        // Each call creates a new managed Post for the linked row, with no excluded fields.
        return proxyState.realm.get(Post.class, proxyState.row.getLink(columnInfo.postObjectIndex), Collections.<String>emptyList());
    }

    @Override
    public final void realmSet$postObject(Post value) {
        // Links are never written during construction, whatever acceptDefaultValue says.
        if (proxyState.underConstruction) {
            // copy and update set the link after the row exists
            return;
        }
        proxyState.realm.checkIfValid();
        // A null value clears the link instead of storing a row index.
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.postObjectIndex);
            return;
        }
        // checkValidObject runs before the cast, so a value it rejects never reaches setLink; the
        // linked object's row index is what gets stored.
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.postObjectIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
    }

    @Override
    public final Challenge realmGet$missionObject() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.missionObjectIndex)) {
            return null;
        }
        // Same as realmGet$postObject for the missionObject column, returned as a Challenge.
        return proxyState.realm.get(Challenge.class, proxyState.row.getLink(columnInfo.missionObjectIndex), Collections.<String>emptyList());
    }

    @Override
    public final void realmSet$missionObject(Challenge value) {
        if (proxyState.underConstruction) {
            // copy and update set the link after the row exists
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.missionObjectIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.missionObjectIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
    }

    @Override
    public final RealmList<ShortUser> realmGet$shortUserSubjects() {
        proxyState.realm.checkIfValid();
        // The wrapper is created on the first call and kept, so later calls return the same
        // RealmList over the row's list.
        if (shortUserSubjectsRealmList == null) {
            OsList osList = proxyState.row.getModelList(columnInfo.shortUserSubjectsIndex);
            shortUserSubjectsRealmList = new RealmList<ShortUser>(ShortUser.class, osList, proxyState.realm);
        }
        return shortUserSubjectsRealmList;
    }

    @Override
    public final void realmSet$shortUserSubjects(RealmList value) {
        if (proxyState.underConstruction) {
            // copy and update fill the list after the row exists
            return;
        }
        proxyState.realm.checkIfValid();
        // toArray takes the items before removeAll, so passing this row's own list keeps its items
        // instead of emptying them; a null value just empties the list.
        OsList osList = proxyState.row.getModelList(columnInfo.shortUserSubjectsIndex);
        Object[] items = value == null ? null : value.toArray();
        osList.removeAll();
        if (value == null) {
            return;
        }
        // Items are added in order; each must pass checkValidObject, and since removeAll already
        // ran, a rejected item leaves only the items added before it.
        for (Object item : items) {
            proxyState.checkValidObject((RealmModel) item);
            osList.addRow(((RealmObjectProxy) item).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    public final RealmList<Post> realmGet$postSubjects() {
        proxyState.realm.checkIfValid();
        if (postSubjectsRealmList == null) {
            OsList osList = proxyState.row.getModelList(columnInfo.postSubjectsIndex);
            postSubjectsRealmList = new RealmList<Post>(Post.class, osList, proxyState.realm);
        }
        return postSubjectsRealmList;
    }

    @Override
    public final void realmSet$postSubjects(RealmList value) {
        if (proxyState.underConstruction) {
            // copy and update fill the list after the row exists
            return;
        }
        // Same replace-all steps as realmSet$shortUserSubjects, for the postSubjects column.
        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.postSubjectsIndex);
        Object[] items = value == null ? null : value.toArray();
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (Object item : items) {
            proxyState.checkValidObject((RealmModel) item);
            osList.addRow(((RealmObjectProxy) item).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    public final RealmList<Comment> realmGet$commentSubjects() {
        proxyState.realm.checkIfValid();
        if (commentSubjectsRealmList == null) {
            OsList osList = proxyState.row.getModelList(columnInfo.commentSubjectsIndex);
            commentSubjectsRealmList = new RealmList<Comment>(Comment.class, osList, proxyState.realm);
        }
        return commentSubjectsRealmList;
    }

    @Override
    public final void realmSet$commentSubjects(RealmList value) {
        if (proxyState.underConstruction) {
            // copy and update fill the list after the row exists
            return;
        }
        // Same replace-all steps as realmSet$shortUserSubjects, for the commentSubjects column.
        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.commentSubjectsIndex);
        Object[] items = value == null ? null : value.toArray();
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (Object item : items) {
            proxyState.checkValidObject((RealmModel) item);
            osList.addRow(((RealmObjectProxy) item).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    public final String realmGet$name() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.nameIndex);
    }

    @Override
    public final void realmSet$name(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // Unlike the boolean and long setters, null goes to setNull, since the schema declares
            // name as not required.
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        // A null value stores null in the column instead of a string.
        if (value == null) {
            proxyState.row.setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.row.setString(columnInfo.nameIndex, value);
    }

    @Override
    public final String realmGet$text() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.textIndex);
    }

    @Override
    public final void realmSet$text(String value) {
        // Same steps as realmSet$name, for the text column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.textIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.textIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.textIndex);
            return;
        }
        proxyState.row.setString(columnInfo.textIndex, value);
    }

    @Override
    public final String realmGet$key() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.keyIndex);
    }

    @Override
    public final void realmSet$key(String value) {
        // Same steps as realmSet$name, for the key column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.keyIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.keyIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.keyIndex);
            return;
        }
        proxyState.row.setString(columnInfo.keyIndex, value);
    }

    /**
     * The flags after the type are primary key, indexed and required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Table "SuperNotification" with 12 persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SuperNotification", 12, 0);
        // Only id is the primary key and indexed; id, isViewed, createdAt and updatedAt are
        // required, while the three strings may be null.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("isViewed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("createdAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("updatedAt", RealmFieldType.INTEGER, false, false, true);
        // The two OBJECT links may be empty, and the three LIST links hold zero or more rows of
        // the named tables.
        builder.addPersistedLinkProperty("postObject", RealmFieldType.OBJECT, "Post");
        builder.addPersistedLinkProperty("missionObject", RealmFieldType.OBJECT, "Mission");
        builder.addPersistedLinkProperty("shortUserSubjects", RealmFieldType.LIST, "ShortUser");
        builder.addPersistedLinkProperty("postSubjects", RealmFieldType.LIST, "Post");
        builder.addPersistedLinkProperty("commentSubjects", RealmFieldType.LIST, "Comment");
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("text", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("key", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static SuperNotificationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SuperNotificationColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed Notification2 for object. With update set, the row with the same id is
     * overwritten if one exists; otherwise a new row is inserted.
     */
    public static Notification2 copyOrUpdate(Realm realm, SuperNotificationColumnInfo columnInfo, Notification2 object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object that is already managed is checked first: one from another thread throws, and
        // one from the same file path is returned unchanged, with no copy made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // The cache maps source objects to the managed proxies made earlier in the same call tree,
        // so an object met again is reused.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Notification2) cachedRealmObject;
        }

        Notification2 realmObject = null;
        boolean canUpdate = update;
        // Updating needs an existing row with the same id; for example, update true and id 7 with
        // no row 7 falls back to copy, which inserts row 7.
        if (canUpdate) {
            Table table = realm.getTable(Notification2.class);
            long rowIndex = table.findFirstLong(columnInfo.idIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is filled just for this constructor call; the finally clears it
                    // even if construction throws, so the row is not left behind for a later
                    // proxy.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new SuperNotificationRealmProxy();
                    // Cached before update runs, so links that point back to this object resolve
                    // to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // canUpdate is true here only when a matching row was found.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /** Inserts a new row holding every field of newObject and returns a proxy bound to it. */
    private static Notification2 copy(Realm realm, SuperNotificationColumnInfo columnInfo, Notification2 newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Notification2) cachedRealmObject;
        }
        final Notification2 source = newObject;
        Table table = realm.getTable(Notification2.class);
        // Only the scalar and string columns are collected here; links and lists are set after the
        // row exists, through the proxy setters.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.idIndex, source.realmGet$id());
        builder.addBoolean(columnInfo.isViewedIndex, source.realmGet$isViewed());
        builder.addInteger(columnInfo.createdAtIndex, source.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtIndex, source.realmGet$updatedAt());
        builder.addString(columnInfo.nameIndex, source.realmGet$name());
        builder.addString(columnInfo.textIndex, source.realmGet$text());
        builder.addString(columnInfo.keyIndex, source.realmGet$key());

        UncheckedRow row = builder.createNewObject();
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context is set just around the constructor, so the new proxy binds to the row just
        // inserted, and is cleared afterwards.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Notification2.class), false, Collections.<String>emptyList());
        SuperNotificationRealmProxy realmObjectCopy = new SuperNotificationRealmProxy();
        objectContext.clear();
        // Cached before the links are set, so a cycle back to this object resolves to this copy.
        cache.put(newObject, realmObjectCopy);

        // A linked Post is taken from the cache when already copied; otherwise it is copied or
        // updated recursively with the same update flag and cache.
        Post postObjectObj = source.realmGet$postObject();
        if (postObjectObj == null) {
            realmObjectCopy.realmSet$postObject(null);
        } else {
            Post cachedpostObject = (Post) cache.get(postObjectObj);
            realmObjectCopy.realmSet$postObject(cachedpostObject != null ? cachedpostObject : PostRealmProxy.copyOrUpdate(realm, (PostRealmProxy.PostColumnInfo) realm.getSchema().getColumnInfo(Post.class), postObjectObj, update, cache, flags));
        }

        Challenge missionObjectObj = source.realmGet$missionObject();
        if (missionObjectObj == null) {
            realmObjectCopy.realmSet$missionObject(null);
        } else {
            Challenge cachedmissionObject = (Challenge) cache.get(missionObjectObj);
            realmObjectCopy.realmSet$missionObject(cachedmissionObject != null ? cachedmissionObject : MissionRealmProxy.copyOrUpdate(realm, (MissionRealmProxy.MissionColumnInfo) realm.getSchema().getColumnInfo(Challenge.class), missionObjectObj, update, cache, flags));
        }

        // A null source list leaves the new row's list empty; otherwise items are added in order,
        // each found in the cache or copied.
        RealmList<ShortUser> shortUserSubjectsList = source.realmGet$shortUserSubjects();
        if (shortUserSubjectsList != null) {
            RealmList<ShortUser> shortUserSubjectsRealmList = realmObjectCopy.realmGet$shortUserSubjects();
            shortUserSubjectsRealmList.clear();
            for (ShortUser item : shortUserSubjectsList) {
                ShortUser cachedItem = (ShortUser) cache.get(item);
                shortUserSubjectsRealmList.add(cachedItem != null ? cachedItem : ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.getSchema().getColumnInfo(ShortUser.class), item, update, cache, flags));
            }
        }

        RealmList<Post> postSubjectsList = source.realmGet$postSubjects();
        if (postSubjectsList != null) {
            RealmList<Post> postSubjectsRealmList = realmObjectCopy.realmGet$postSubjects();
            postSubjectsRealmList.clear();
            for (Post item : postSubjectsList) {
                Post cachedItem = (Post) cache.get(item);
                postSubjectsRealmList.add(cachedItem != null ? cachedItem : PostRealmProxy.copyOrUpdate(realm, (PostRealmProxy.PostColumnInfo) realm.getSchema().getColumnInfo(Post.class), item, update, cache, flags));
            }
        }

        RealmList<Comment> commentSubjectsList = source.realmGet$commentSubjects();
        if (commentSubjectsList != null) {
            RealmList<Comment> commentSubjectsRealmList = realmObjectCopy.realmGet$commentSubjects();
            commentSubjectsRealmList.clear();
            for (Comment item : commentSubjectsList) {
                Comment cachedItem = (Comment) cache.get(item);
                commentSubjectsRealmList.add(cachedItem != null ? cachedItem : CommentProxy.copyOrUpdate(realm, (CommentProxy.CommentColumnInfo) realm.getSchema().getColumnInfo(Comment.class), item, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /** Overwrites every column of the existing row and returns the proxy already bound to it. */
    private static Notification2 update(Realm realm, SuperNotificationColumnInfo columnInfo, Notification2 realmObject, Notification2 newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Unlike copy, the links and lists also go into the builder, so a single
        // updateExistingObject call rewrites every column.
        final Notification2 source = newObject;
        Table table = realm.getTable(Notification2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.idIndex, source.realmGet$id());
        builder.addBoolean(columnInfo.isViewedIndex, source.realmGet$isViewed());
        builder.addInteger(columnInfo.createdAtIndex, source.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtIndex, source.realmGet$updatedAt());
        builder.addString(columnInfo.nameIndex, source.realmGet$name());
        builder.addString(columnInfo.textIndex, source.realmGet$text());
        builder.addString(columnInfo.keyIndex, source.realmGet$key());

        Post postObjectObj = source.realmGet$postObject();
        if (postObjectObj == null) {
            builder.addNull(columnInfo.postObjectIndex);
        } else {
            Post cachedpostObject = (Post) cache.get(postObjectObj);
            // Nested objects here are always passed to copyOrUpdate with update true, whatever
            // flag the caller gave copyOrUpdate.
            builder.addObject(columnInfo.postObjectIndex, cachedpostObject != null ? cachedpostObject : PostRealmProxy.copyOrUpdate(realm, (PostRealmProxy.PostColumnInfo) realm.getSchema().getColumnInfo(Post.class), postObjectObj, true, cache, flags));
        }

        Challenge missionObjectObj = source.realmGet$missionObject();
        if (missionObjectObj == null) {
            builder.addNull(columnInfo.missionObjectIndex);
        } else {
            Challenge cachedmissionObject = (Challenge) cache.get(missionObjectObj);
            builder.addObject(columnInfo.missionObjectIndex, cachedmissionObject != null ? cachedmissionObject : MissionRealmProxy.copyOrUpdate(realm, (MissionRealmProxy.MissionColumnInfo) realm.getSchema().getColumnInfo(Challenge.class), missionObjectObj, true, cache, flags));
        }

        RealmList<ShortUser> shortUserSubjectsList = source.realmGet$shortUserSubjects();
        // Items are gathered into an unmanaged RealmList first; a null source list writes an empty
        // list, which clears the stored one.
        if (shortUserSubjectsList != null) {
            RealmList<ShortUser> shortUserSubjectsManagedCopy = new RealmList<ShortUser>();
            for (ShortUser item : shortUserSubjectsList) {
                ShortUser cachedItem = (ShortUser) cache.get(item);
                shortUserSubjectsManagedCopy.add(cachedItem != null ? cachedItem : ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.getSchema().getColumnInfo(ShortUser.class), item, true, cache, flags));
            }
            builder.addObjectList(columnInfo.shortUserSubjectsIndex, shortUserSubjectsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.shortUserSubjectsIndex, new RealmList<ShortUser>());
        }

        RealmList<Post> postSubjectsList = source.realmGet$postSubjects();
        if (postSubjectsList != null) {
            RealmList<Post> postSubjectsManagedCopy = new RealmList<Post>();
            for (Post item : postSubjectsList) {
                Post cachedItem = (Post) cache.get(item);
                postSubjectsManagedCopy.add(cachedItem != null ? cachedItem : PostRealmProxy.copyOrUpdate(realm, (PostRealmProxy.PostColumnInfo) realm.getSchema().getColumnInfo(Post.class), item, true, cache, flags));
            }
            builder.addObjectList(columnInfo.postSubjectsIndex, postSubjectsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.postSubjectsIndex, new RealmList<Post>());
        }

        RealmList<Comment> commentSubjectsList = source.realmGet$commentSubjects();
        if (commentSubjectsList != null) {
            RealmList<Comment> commentSubjectsManagedCopy = new RealmList<Comment>();
            for (Comment item : commentSubjectsList) {
                Comment cachedItem = (Comment) cache.get(item);
                commentSubjectsManagedCopy.add(cachedItem != null ? cachedItem : CommentProxy.copyOrUpdate(realm, (CommentProxy.CommentColumnInfo) realm.getSchema().getColumnInfo(Comment.class), item, true, cache, flags));
            }
            builder.addObjectList(columnInfo.commentSubjectsIndex, commentSubjectsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.commentSubjectsIndex, new RealmList<Comment>());
        }

        // Writes the collected values into the row with the same primary key; the proxy already
        // bound to that row is returned.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public final String toString() {
        // An invalid object prints a fixed text instead of reading its columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Notification2 = proxy[");
        stringBuilder.append("{id:").append(realmGet$id()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isViewed:").append(realmGet$isViewed()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:").append(realmGet$createdAt()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updatedAt:").append(realmGet$updatedAt()).append("}");
        stringBuilder.append(",");
        // Links print only their type name or null, and lists print only their size, so nested
        // objects are never expanded.
        stringBuilder.append("{postObject:").append(realmGet$postObject() != null ? "Post" : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{missionObject:").append(realmGet$missionObject() != null ? "Challenge" : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shortUserSubjects:").append("RealmList<ShortUser>[" + realmGet$shortUserSubjects().size() + "]").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{postSubjects:").append("RealmList<Post>[" + realmGet$postSubjects().size() + "]").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commentSubjects:").append("RealmList<Comment>[" + realmGet$commentSubjects().size() + "]").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:").append(realmGet$name()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:").append(realmGet$text()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{key:").append(realmGet$key()).append("}");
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
        // Example: row index 5 gives 31 * (31 * (31 * 17 + path hash) + table hash) + 5, since 5 ^
        // (5 >>> 32) is 5.
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by xoring its upper and lower halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of this exact class can be equal; two proxies on the same path, table name
        // and row index are equal, even as separate objects.
        if (o == null || getClass() != o.getClass()) return false;
        SuperNotificationRealmProxy other = (SuperNotificationRealmProxy) o;
        String path = proxyState.realm.getPath();
        String otherPath = other.proxyState.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.row.getTable().getName();
        String otherTableName = other.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        return proxyState.row.getIndex() == other.proxyState.row.getIndex();
    }
}
