/*
 * Maps one stored object of the "ViewCache" table, which has an integer primary key and six lists
 * of links, onto the Feeds model. ViewCacheColumnInfo resolves each property name to a column
 * index once per schema; each proxy then reaches its realm and row through proxyState, and the
 * realmGet$/realmSet$ accessors read and write that row, keeping one lazily built RealmList per
 * list column. copyOrUpdate is the entry point for storing a Feeds: it returns an object this
 * Realm already manages, updates the row whose id matches, or creates a new row through copy,
 * recursing into each linked element through that element's own proxy class. Both places here that
 * construct a proxy first fill BaseRealm.objectContext, which realm$injectObjectContext reads, and
 * clear it afterwards.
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

/**
 * Proxy for Feeds; FeedsSource supplies the realmGet$ accessors that copy and update call on the
 * source object, whether or not it is managed.
 */
public final class ViewCacheRealmProxy extends Feeds implements FeedsSource, RealmObjectProxy {

    /**
     * Holds the column index of each persisted property plus the highest column index, looked up
     * from the native schema so accessors can address columns by number instead of by name.
     */
    public static final class ViewCacheColumnInfo extends ColumnInfo {
        long issuesFeedIndex;
        long notificationsFeedIndex;
        long trophyFeedIndex;
        long missionsFeedIndex;
        long missionsHomeFeedIndex;
        long commentsFeedIndex;
        long idIndex;
        /**
         * Taken from the native schema rather than counted here; OsObjectBuilder uses it to size
         * its buffer of column values, so it must cover every column index used above.
         */
        long maxColumnIndexValue;

        ViewCacheColumnInfo(OsSchemaInfo schemaInfo) {
            // Seven matches the number of addColumnDetails calls below: six list columns and the
            // id column.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ViewCache");
            // Each call pairs the Java field name with the stored column name, identical here for
            // every property, and returns the index that the accessors later pass to the row.
            this.issuesFeedIndex = addColumnDetails("issuesFeed", "issuesFeed", objectSchemaInfo);
            this.notificationsFeedIndex = addColumnDetails("notificationsFeed", "notificationsFeed", objectSchemaInfo);
            this.trophyFeedIndex = addColumnDetails("trophyFeed", "trophyFeed", objectSchemaInfo);
            this.missionsFeedIndex = addColumnDetails("missionsFeed", "missionsFeed", objectSchemaInfo);
            this.missionsHomeFeedIndex = addColumnDetails("missionsHomeFeed", "missionsHomeFeed", objectSchemaInfo);
            this.commentsFeedIndex = addColumnDetails("commentsFeed", "commentsFeed", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            // Read after all addColumnDetails calls, from the same native schema object, so it
            // reflects every column the table actually has.
            this.maxColumnIndexValue = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ViewCacheColumnInfo src = (ViewCacheColumnInfo) rawSrc;
            final ViewCacheColumnInfo dst = (ViewCacheColumnInfo) rawDst;
            dst.issuesFeedIndex = src.issuesFeedIndex;
            dst.notificationsFeedIndex = src.notificationsFeedIndex;
            dst.trophyFeedIndex = src.trophyFeedIndex;
            dst.missionsFeedIndex = src.missionsFeedIndex;
            dst.missionsHomeFeedIndex = src.missionsHomeFeedIndex;
            dst.commentsFeedIndex = src.commentsFeedIndex;
            dst.idIndex = src.idIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Schema this proxy expects to find in the Realm file, built once when the class loads and
     * returned as is by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        // Seven persisted properties and zero computed ones, agreeing with the seven columns
        // registered in ViewCacheColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ViewCache", 7, 0);
        // Link lists name their target table by its stored name, so the element classes used in
        // the accessors must map to these tables.
        builder.addPersistedLinkProperty("issuesFeed", RealmFieldType.LIST, "Post");
        builder.addPersistedLinkProperty("notificationsFeed", RealmFieldType.LIST, "SuperNotification");
        builder.addPersistedLinkProperty("trophyFeed", RealmFieldType.LIST, "Level");
        builder.addPersistedLinkProperty("missionsFeed", RealmFieldType.LIST, "Mission");
        builder.addPersistedLinkProperty("missionsHomeFeed", RealmFieldType.LIST, "Mission");
        builder.addPersistedLinkProperty("commentsFeed", RealmFieldType.LIST, "Comment");
        // The three flags mark id as primary key, indexed and required, which is why realmSet$id
        // refuses changes and copyOrUpdate can look rows up by id.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        expectedObjectSchemaInfo = builder.build();
    }

    /**
     * Set only by realm$injectObjectContext; the accessors index the row with it, so it must match
     * the schema of proxyState.realm.
     */
    private ViewCacheColumnInfo columnInfo;
    /**
     * Binds this proxy to its realm and row and carries the construction flags that the setters
     * test; it is null until realm$injectObjectContext runs.
     */
    private ProxyState<Feeds> proxyState;
    /**
     * Lazily filled by realmGet$issuesFeed and then reused; the same holds for the five caches
     * below, each for its own list column.
     */
    private RealmList<Post> issuesFeedCache;
    private RealmList<Notification2> notificationsFeedCache;
    private RealmList<Level> trophyFeedCache;
    private RealmList<Challenge> missionsFeedCache;
    private RealmList<Challenge> missionsHomeFeedCache;
    private RealmList<Comment> commentsFeedCache;

    /**
     * Takes no arguments because the realm, row and column info come from BaseRealm.objectContext,
     * which callers here set before construction.
     */
    public ViewCacheRealmProxy() {
        // Relies on proxyState already being set when this body runs, otherwise the call throws
        // NullPointerException; after it, underConstruction is off and the setters write to the
        // row instead of filtering defaults.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context holds the values set by the caller's objectContext.set, so this must run
        // before that caller reaches objectContext.clear.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ViewCacheColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<Feeds>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        // These two values decide, while underConstruction is on, whether a setter call for a
        // given field is applied or dropped.
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public RealmList<Post> realmGet$issuesFeed() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (issuesFeedCache != null) {
            return issuesFeedCache;
        } else {
            // The OsList wraps the link list stored in this row's issuesFeed column, so the
            // returned RealmList reads elements from the Realm rather than from a Java copy.
            OsList osList = proxyState.row.getModelList(columnInfo.issuesFeedIndex);
            issuesFeedCache = new RealmList<Post>(Post.class, osList, proxyState.realm);
            return issuesFeedCache;
        }
    }

    @Override
    public void realmSet$issuesFeed(RealmList<Post> value) {
        if (proxyState.underConstruction) {
            // While under construction, a field is written only when defaults are accepted and the
            // field is not excluded; otherwise the call is dropped.
            if (!proxyState.acceptDefaultValue ||
                proxyState.excludeFields.contains("issuesFeed")) {
                return;
            }
            // An unmanaged list is rebuilt so each unmanaged element is first stored with
            // copyToRealm; elements that are null or already managed are kept as they are, since
            // only managed rows have an index to link to.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<Post> original = value;
                value = new RealmList<Post>();
                for (Post item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.issuesFeedIndex);
        // Lists of equal size are updated in place, element by element
        if (value != null && value.size() == OsList.nativeSize(osList.nativePtr)) {
            // For example, with three stored links and three new elements, slots 0, 1 and 2 are
            // overwritten and the list keeps its size; two new elements instead take the path
            // below.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Post linkedObject = value.get(i);
                // Each element is checked before its proxy's row index is read, because that index
                // is what gets stored as the link.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
            }
            return;
        }
        // Sizes differ or value is null, so every existing link is removed before appending; this
        // clears the list even when value is null.
        OsList.nativeRemoveAll(osList.nativePtr);
        if (value == null) {
            return;
        }
        int objects = value.size();
        // Links are appended in value's order, so the stored list ends up with exactly
        // value.size() entries.
        for (int i = 0; i < objects; i++) {
            Post linkedObject = value.get(i);
            proxyState.checkValidObject(linkedObject);
            osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    public RealmList<Notification2> realmGet$notificationsFeed() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (notificationsFeedCache != null) {
            return notificationsFeedCache;
        } else {
            OsList osList = proxyState.row.getModelList(columnInfo.notificationsFeedIndex);
            notificationsFeedCache = new RealmList<Notification2>(Notification2.class, osList, proxyState.realm);
            return notificationsFeedCache;
        }
    }

    @Override
    public void realmSet$notificationsFeed(RealmList<Notification2> value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue ||
                proxyState.excludeFields.contains("notificationsFeed")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<Notification2> original = value;
                value = new RealmList<Notification2>();
                for (Notification2 item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.notificationsFeedIndex);
        // Lists of equal size are updated in place, element by element
        if (value != null && value.size() == OsList.nativeSize(osList.nativePtr)) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Notification2 linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
            }
            return;
        }
        // Reached also for value == null, which therefore empties the stored list rather than
        // leaving it untouched.
        OsList.nativeRemoveAll(osList.nativePtr);
        if (value == null) {
            return;
        }
        int objects = value.size();
        for (int i = 0; i < objects; i++) {
            Notification2 linkedObject = value.get(i);
            proxyState.checkValidObject(linkedObject);
            osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    public RealmList<Level> realmGet$trophyFeed() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (trophyFeedCache != null) {
            return trophyFeedCache;
        } else {
            OsList osList = proxyState.row.getModelList(columnInfo.trophyFeedIndex);
            trophyFeedCache = new RealmList<Level>(Level.class, osList, proxyState.realm);
            return trophyFeedCache;
        }
    }

    @Override
    public void realmSet$trophyFeed(RealmList<Level> value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue ||
                proxyState.excludeFields.contains("trophyFeed")) {
                return;
            }
            // Items already managed are linked directly; only unmanaged ones are copied, so a
            // managed element is never duplicated here.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<Level> original = value;
                value = new RealmList<Level>();
                for (Level item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.trophyFeedIndex);
        // Lists of equal size are updated in place, element by element
        if (value != null && value.size() == OsList.nativeSize(osList.nativePtr)) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Level linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
            }
            return;
        }
        OsList.nativeRemoveAll(osList.nativePtr);
        if (value == null) {
            return;
        }
        int objects = value.size();
        for (int i = 0; i < objects; i++) {
            Level linkedObject = value.get(i);
            proxyState.checkValidObject(linkedObject);
            osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    public RealmList<Challenge> realmGet$missionsFeed() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (missionsFeedCache != null) {
            return missionsFeedCache;
        } else {
            OsList osList = proxyState.row.getModelList(columnInfo.missionsFeedIndex);
            missionsFeedCache = new RealmList<Challenge>(Challenge.class, osList, proxyState.realm);
            return missionsFeedCache;
        }
    }

    @Override
    public void realmSet$missionsFeed(RealmList<Challenge> value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue ||
                proxyState.excludeFields.contains("missionsFeed")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<Challenge> original = value;
                value = new RealmList<Challenge>();
                for (Challenge item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.missionsFeedIndex);
        // Lists of equal size are updated in place, element by element
        if (value != null && value.size() == OsList.nativeSize(osList.nativePtr)) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Challenge linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
            }
            return;
        }
        OsList.nativeRemoveAll(osList.nativePtr);
        if (value == null) {
            return;
        }
        int objects = value.size();
        for (int i = 0; i < objects; i++) {
            Challenge linkedObject = value.get(i);
            proxyState.checkValidObject(linkedObject);
            osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    public RealmList<Challenge> realmGet$missionsHomeFeed() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (missionsHomeFeedCache != null) {
            return missionsHomeFeedCache;
        } else {
            OsList osList = proxyState.row.getModelList(columnInfo.missionsHomeFeedIndex);
            missionsHomeFeedCache = new RealmList<Challenge>(Challenge.class, osList, proxyState.realm);
            return missionsHomeFeedCache;
        }
    }

    @Override
    public void realmSet$missionsHomeFeed(RealmList<Challenge> value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue ||
                proxyState.excludeFields.contains("missionsHomeFeed")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<Challenge> original = value;
                value = new RealmList<Challenge>();
                for (Challenge item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.missionsHomeFeedIndex);
        // Lists of equal size are updated in place, element by element
        if (value != null && value.size() == OsList.nativeSize(osList.nativePtr)) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Challenge linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
            }
            return;
        }
        OsList.nativeRemoveAll(osList.nativePtr);
        if (value == null) {
            return;
        }
        int objects = value.size();
        for (int i = 0; i < objects; i++) {
            Challenge linkedObject = value.get(i);
            proxyState.checkValidObject(linkedObject);
            osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    public RealmList<Comment> realmGet$commentsFeed() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (commentsFeedCache != null) {
            return commentsFeedCache;
        } else {
            OsList osList = proxyState.row.getModelList(columnInfo.commentsFeedIndex);
            commentsFeedCache = new RealmList<Comment>(Comment.class, osList, proxyState.realm);
            return commentsFeedCache;
        }
    }

    @Override
    public void realmSet$commentsFeed(RealmList<Comment> value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue ||
                proxyState.excludeFields.contains("commentsFeed")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<Comment> original = value;
                value = new RealmList<Comment>();
                for (Comment item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.commentsFeedIndex);
        // Lists of equal size are updated in place, element by element
        if (value != null && value.size() == OsList.nativeSize(osList.nativePtr)) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Comment linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
            }
            return;
        }
        OsList.nativeRemoveAll(osList.nativePtr);
        if (value == null) {
            return;
        }
        int objects = value.size();
        for (int i = 0; i < objects; i++) {
            Comment linkedObject = value.get(i);
            proxyState.checkValidObject(linkedObject);
            osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    public long realmGet$id() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // As this object is already managed, we cannot modify the primary key after creation.
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Exposes the schema built in the static block, for comparison with the schema found in the
     * Realm.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates fresh column info from the given schema; copy uses the same class to move indexes
     * between instances.
     */
    public static ViewCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ViewCacheColumnInfo(schemaInfo);
    }

    /**
     * Returns a Feeds managed by realm: a managed object from another thread is rejected, one from
     * the same Realm file is returned unchanged, one already handled in this pass comes from
     * cache, and otherwise update or copy does the work.
     */
    public static Feeds copyOrUpdate(Realm realm, ViewCacheColumnInfo columnInfo, Feeds object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().realm;
            // The thread check comes before the path check, so an object from the same file but
            // another thread still throws.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A managed object from a different Realm file passes this test and is copied like an
            // unmanaged one.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their stored proxies, so a Feeds reached twice during
        // one copy yields the same stored object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Feeds) cachedRealmObject;
        }

        Feeds realmObject = null;
        boolean canUpdate = update;
        // When update is false no lookup happens and copy always creates a new row, which the
        // primary-key column may reject if the id already exists.
        if (canUpdate) {
            Table table = realm.getTable(Feeds.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Looks for an existing row whose id column equals the source's id; NO_MATCH means
            // there is nothing to update and a new row is created instead.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((FeedsSource) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy for the existing row is created while the object context points at
                    // that row; the finally block clears the context even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ViewCacheRealmProxy();
                    // Cached before update recurses into the lists, so a link back to this object
                    // finds the existing proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update receives the proxy over the matching row; copy receives the original update flag,
        // which it passes on to every linked element.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding only the id, wraps it in a proxy, then fills each of the six lists
     * from the source in order.
     */
    private static Feeds copy(Realm realm, ViewCacheColumnInfo columnInfo, Feeds newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Feeds) cachedRealmObject;
        }

        FeedsSource realmObjectSource = (FeedsSource) newObject;

        Table table = realm.getTable(Feeds.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The id is the only value given to the builder, because the primary key must be set when
        // the row is created and cannot be changed later.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        UncheckedRow row = builder.createNewObject();

        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info here comes from the Realm's schema for Feeds rather than from the columnInfo
        // argument.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Feeds.class), false, Collections.<String>emptyList());
        ViewCacheRealmProxy realmObjectCopy = new ViewCacheRealmProxy();
        objectContext.clear();
        // Add the object to cache before recursing further in the object graph to be able to resolve
        // cyclic references.
        cache.put(newObject, realmObjectCopy);

        // A null source list leaves the new row's list as created; a non-null one is copied
        // element by element.
        RealmList<Post> issuesFeedList = realmObjectSource.realmGet$issuesFeed();
        if (issuesFeedList != null) {
            RealmList<Post> issuesFeedRealmList = realmObjectCopy.realmGet$issuesFeed();
            // Cleared before adding so the stored list holds only the source's elements.
            issuesFeedRealmList.clear();
            for (int i = 0; i < issuesFeedList.size(); i++) {
                Post issuesFeedItem = issuesFeedList.get(i);
                // An element already stored in this pass is reused from the cache; otherwise its
                // own proxy class stores it, passing the same cache along.
                Post cacheissuesFeed = (Post) cache.get(issuesFeedItem);
                if (cacheissuesFeed != null) {
                    issuesFeedRealmList.add(cacheissuesFeed);
                } else {
                    issuesFeedRealmList.add(PostRealmProxy.copyOrUpdate(realm, (PostRealmProxy.PostColumnInfo) realm.schema.getColumnInfo(Post.class), issuesFeedItem, update, cache, flags));
                }
            }
        }

        // Same pattern as issuesFeed, with elements stored through SuperNotificationRealmProxy.
        RealmList<Notification2> notificationsFeedList = realmObjectSource.realmGet$notificationsFeed();
        if (notificationsFeedList != null) {
            RealmList<Notification2> notificationsFeedRealmList = realmObjectCopy.realmGet$notificationsFeed();
            notificationsFeedRealmList.clear();
            for (int i = 0; i < notificationsFeedList.size(); i++) {
                Notification2 notificationsFeedItem = notificationsFeedList.get(i);
                Notification2 cachenotificationsFeed = (Notification2) cache.get(notificationsFeedItem);
                if (cachenotificationsFeed != null) {
                    notificationsFeedRealmList.add(cachenotificationsFeed);
                } else {
                    notificationsFeedRealmList.add(SuperNotificationRealmProxy.copyOrUpdate(realm, (SuperNotificationRealmProxy.SuperNotificationColumnInfo) realm.schema.getColumnInfo(Notification2.class), notificationsFeedItem, update, cache, flags));
                }
            }
        }

        RealmList<Level> trophyFeedList = realmObjectSource.realmGet$trophyFeed();
        if (trophyFeedList != null) {
            RealmList<Level> trophyFeedRealmList = realmObjectCopy.realmGet$trophyFeed();
            trophyFeedRealmList.clear();
            for (int i = 0; i < trophyFeedList.size(); i++) {
                Level trophyFeedItem = trophyFeedList.get(i);
                Level cachetrophyFeed = (Level) cache.get(trophyFeedItem);
                if (cachetrophyFeed != null) {
                    trophyFeedRealmList.add(cachetrophyFeed);
                } else {
                    trophyFeedRealmList.add(LevelRealmProxy.copyOrUpdate(realm, (LevelRealmProxy.LevelColumnInfo) realm.schema.getColumnInfo(Level.class), trophyFeedItem, update, cache, flags));
                }
            }
        }

        // missionsFeed and missionsHomeFeed both store elements through MissionRealmProxy, so an
        // element in both lists is stored once and reached the second time through the cache.
        RealmList<Challenge> missionsFeedList = realmObjectSource.realmGet$missionsFeed();
        if (missionsFeedList != null) {
            RealmList<Challenge> missionsFeedRealmList = realmObjectCopy.realmGet$missionsFeed();
            missionsFeedRealmList.clear();
            for (int i = 0; i < missionsFeedList.size(); i++) {
                Challenge missionsFeedItem = missionsFeedList.get(i);
                Challenge cachemissionsFeed = (Challenge) cache.get(missionsFeedItem);
                if (cachemissionsFeed != null) {
                    missionsFeedRealmList.add(cachemissionsFeed);
                } else {
                    missionsFeedRealmList.add(MissionRealmProxy.copyOrUpdate(realm, (MissionRealmProxy.MissionColumnInfo) realm.schema.getColumnInfo(Challenge.class), missionsFeedItem, update, cache, flags));
                }
            }
        }

        RealmList<Challenge> missionsHomeFeedList = realmObjectSource.realmGet$missionsHomeFeed();
        if (missionsHomeFeedList != null) {
            RealmList<Challenge> missionsHomeFeedRealmList = realmObjectCopy.realmGet$missionsHomeFeed();
            missionsHomeFeedRealmList.clear();
            for (int i = 0; i < missionsHomeFeedList.size(); i++) {
                Challenge missionsHomeFeedItem = missionsHomeFeedList.get(i);
                Challenge cachemissionsHomeFeed = (Challenge) cache.get(missionsHomeFeedItem);
                if (cachemissionsHomeFeed != null) {
                    missionsHomeFeedRealmList.add(cachemissionsHomeFeed);
                } else {
                    missionsHomeFeedRealmList.add(MissionRealmProxy.copyOrUpdate(realm, (MissionRealmProxy.MissionColumnInfo) realm.schema.getColumnInfo(Challenge.class), missionsHomeFeedItem, update, cache, flags));
                }
            }
        }

        RealmList<Comment> commentsFeedList = realmObjectSource.realmGet$commentsFeed();
        if (commentsFeedList != null) {
            RealmList<Comment> commentsFeedRealmList = realmObjectCopy.realmGet$commentsFeed();
            commentsFeedRealmList.clear();
            for (int i = 0; i < commentsFeedList.size(); i++) {
                Comment commentsFeedItem = commentsFeedList.get(i);
                Comment cachecommentsFeed = (Comment) cache.get(commentsFeedItem);
                if (cachecommentsFeed != null) {
                    commentsFeedRealmList.add(cachecommentsFeed);
                } else {
                    commentsFeedRealmList.add(CommentProxy.copyOrUpdate(realm, (CommentProxy.CommentColumnInfo) realm.schema.getColumnInfo(Comment.class), commentsFeedItem, update, cache, flags));
                }
            }
        }

        // The proxy is already in the cache, so later lookups of newObject during the same pass
        // return this object.
        return realmObjectCopy;
    }

    /**
     * Writes all six lists and the id of newObject onto the existing row behind realmObject in a
     * single builder call, then returns realmObject.
     */
    private static Feeds update(Realm realm, ViewCacheColumnInfo columnInfo, Feeds realmObject, Feeds newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        FeedsSource realmObjectSource = (FeedsSource) newObject;
        Table table = realm.getTable(Feeds.class);
        // Values are collected in the builder and written only by updateExistingObject at the end.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        RealmList<Post> issuesFeedList = realmObjectSource.realmGet$issuesFeed();
        // A null source list is written as an empty list, so update clears that column rather than
        // keeping its old links.
        if (issuesFeedList != null) {
            RealmList<Post> issuesFeedRealmList = new RealmList<Post>();
            for (int i = 0; i < issuesFeedList.size(); i++) {
                Post issuesFeedItem = issuesFeedList.get(i);
                Post cacheissuesFeed = (Post) cache.get(issuesFeedItem);
                if (cacheissuesFeed != null) {
                    issuesFeedRealmList.add(cacheissuesFeed);
                } else {
                    // Linked elements are always passed update=true here, so matching rows among
                    // them are updated as well.
                    issuesFeedRealmList.add(PostRealmProxy.copyOrUpdate(realm, (PostRealmProxy.PostColumnInfo) realm.schema.getColumnInfo(Post.class), issuesFeedItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.issuesFeedIndex, issuesFeedRealmList);
        } else {
            builder.addObjectList(columnInfo.issuesFeedIndex, new RealmList<Post>());
        }

        RealmList<Notification2> notificationsFeedList = realmObjectSource.realmGet$notificationsFeed();
        if (notificationsFeedList != null) {
            RealmList<Notification2> notificationsFeedRealmList = new RealmList<Notification2>();
            for (int i = 0; i < notificationsFeedList.size(); i++) {
                Notification2 notificationsFeedItem = notificationsFeedList.get(i);
                Notification2 cachenotificationsFeed = (Notification2) cache.get(notificationsFeedItem);
                if (cachenotificationsFeed != null) {
                    notificationsFeedRealmList.add(cachenotificationsFeed);
                } else {
                    notificationsFeedRealmList.add(SuperNotificationRealmProxy.copyOrUpdate(realm, (SuperNotificationRealmProxy.SuperNotificationColumnInfo) realm.schema.getColumnInfo(Notification2.class), notificationsFeedItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.notificationsFeedIndex, notificationsFeedRealmList);
        } else {
            builder.addObjectList(columnInfo.notificationsFeedIndex, new RealmList<Notification2>());
        }

        RealmList<Level> trophyFeedList = realmObjectSource.realmGet$trophyFeed();
        if (trophyFeedList != null) {
            RealmList<Level> trophyFeedRealmList = new RealmList<Level>();
            for (int i = 0; i < trophyFeedList.size(); i++) {
                Level trophyFeedItem = trophyFeedList.get(i);
                Level cachetrophyFeed = (Level) cache.get(trophyFeedItem);
                if (cachetrophyFeed != null) {
                    trophyFeedRealmList.add(cachetrophyFeed);
                } else {
                    trophyFeedRealmList.add(LevelRealmProxy.copyOrUpdate(realm, (LevelRealmProxy.LevelColumnInfo) realm.schema.getColumnInfo(Level.class), trophyFeedItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.trophyFeedIndex, trophyFeedRealmList);
        } else {
            builder.addObjectList(columnInfo.trophyFeedIndex, new RealmList<Level>());
        }

        RealmList<Challenge> missionsFeedList = realmObjectSource.realmGet$missionsFeed();
        if (missionsFeedList != null) {
            RealmList<Challenge> missionsFeedRealmList = new RealmList<Challenge>();
            for (int i = 0; i < missionsFeedList.size(); i++) {
                Challenge missionsFeedItem = missionsFeedList.get(i);
                Challenge cachemissionsFeed = (Challenge) cache.get(missionsFeedItem);
                if (cachemissionsFeed != null) {
                    missionsFeedRealmList.add(cachemissionsFeed);
                } else {
                    missionsFeedRealmList.add(MissionRealmProxy.copyOrUpdate(realm, (MissionRealmProxy.MissionColumnInfo) realm.schema.getColumnInfo(Challenge.class), missionsFeedItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.missionsFeedIndex, missionsFeedRealmList);
        } else {
            builder.addObjectList(columnInfo.missionsFeedIndex, new RealmList<Challenge>());
        }

        RealmList<Challenge> missionsHomeFeedList = realmObjectSource.realmGet$missionsHomeFeed();
        if (missionsHomeFeedList != null) {
            RealmList<Challenge> missionsHomeFeedRealmList = new RealmList<Challenge>();
            for (int i = 0; i < missionsHomeFeedList.size(); i++) {
                Challenge missionsHomeFeedItem = missionsHomeFeedList.get(i);
                Challenge cachemissionsHomeFeed = (Challenge) cache.get(missionsHomeFeedItem);
                if (cachemissionsHomeFeed != null) {
                    missionsHomeFeedRealmList.add(cachemissionsHomeFeed);
                } else {
                    missionsHomeFeedRealmList.add(MissionRealmProxy.copyOrUpdate(realm, (MissionRealmProxy.MissionColumnInfo) realm.schema.getColumnInfo(Challenge.class), missionsHomeFeedItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.missionsHomeFeedIndex, missionsHomeFeedRealmList);
        } else {
            builder.addObjectList(columnInfo.missionsHomeFeedIndex, new RealmList<Challenge>());
        }

        RealmList<Comment> commentsFeedList = realmObjectSource.realmGet$commentsFeed();
        if (commentsFeedList != null) {
            RealmList<Comment> commentsFeedRealmList = new RealmList<Comment>();
            for (int i = 0; i < commentsFeedList.size(); i++) {
                Comment commentsFeedItem = commentsFeedList.get(i);
                Comment cachecommentsFeed = (Comment) cache.get(commentsFeedItem);
                if (cachecommentsFeed != null) {
                    commentsFeedRealmList.add(cachecommentsFeed);
                } else {
                    commentsFeedRealmList.add(CommentProxy.copyOrUpdate(realm, (CommentProxy.CommentColumnInfo) realm.schema.getColumnInfo(Comment.class), commentsFeedItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.commentsFeedIndex, commentsFeedRealmList);
        } else {
            builder.addObjectList(columnInfo.commentsFeedIndex, new RealmList<Comment>());
        }

        // The id equals the one used to find this row, so writing it back does not change the key.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        // Applies every collected column value to the existing row in one step.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ViewCache = proxy[");
        stringBuilder.append("{issuesFeed:");
        // Calling the getter here also fills issuesFeedCache if it was empty; the calls below do
        // the same for the other lists.
        stringBuilder.append("RealmList<Post>[").append(realmGet$issuesFeed().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationsFeed:");
        stringBuilder.append("RealmList<Notification2>[").append(realmGet$notificationsFeed().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trophyFeed:");
        stringBuilder.append("RealmList<Level>[").append(realmGet$trophyFeed().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{missionsFeed:");
        stringBuilder.append("RealmList<Challenge>[").append(realmGet$missionsFeed().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{missionsHomeFeed:");
        stringBuilder.append("RealmList<Challenge>[").append(realmGet$missionsHomeFeed().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commentsFeed:");
        stringBuilder.append("RealmList<Comment>[").append(realmGet$commentsFeed().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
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
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits of the long index into the low ones, so row indexes that differ
        // only above bit 31 still hash differently.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() means an unmanaged Feeds is never equal to a proxy, even with the
        // same id.
        if (o == null || getClass() != o.getClass()) return false;

        ViewCacheRealmProxy aViewCache = (ViewCacheRealmProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aViewCache.proxyState.realm.getPath();
        // Either both paths are null or they are equal; the table-name check below follows the
        // same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aViewCache.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, once the same file and table are confirmed, because an index
        // only identifies a row within one table.
        if (proxyState.row.getIndex() != aViewCache.proxyState.row.getIndex()) return false;

        return true;
    }
}
