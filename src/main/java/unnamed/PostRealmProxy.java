/*
 * Binds a Post to one row of table Post and moves objects into that table. A proxy is built only
 * while the thread-local object context holds a realm, a row and column info; the constructor
 * pulls these in through realm$injectObjectContext, and the caller clears the context right after.
 * copyOrUpdate is the entry point: it returns same-Realm managed objects unchanged, reuses entries
 * from the per-operation cache map, and then either copy inserts a new row or update overwrites
 * the row whose id matches. PostColumnInfo maps each property name to its column index, and the
 * static schema info describes the columns this class expects.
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
 * Managed view of one Post row (table "Post"): every getter and setter goes to the bound row
 * instead of the Java fields, after checking that the Realm is still valid.
 */
public final class PostRealmProxy extends Post implements RealmObjectProxy {

    /**
     * Column indices for table Post, looked up by property name once per schema. Every accessor
     * and builder call in this class addresses columns through these fields, so a new persisted
     * property needs a field here, a line in the constructor and a line in copy.
     */
    public static final class PostColumnInfo extends ColumnInfo {
        long idIndex;
        long textIndex;
        long priorityIndex;
        long langIndex;
        long likesCountIndex;
        long commentsCountIndex;
        long statusIndex;
        long createdAtIndex;
        long updatedAtIndex;
        long isReadyIndex;
        long isLikedIndex;
        long contentsIndex;
        long userIndex;
        long lastLikesIndex;
        long textTranslationIndex;
        long taggedUsersIndex;
        long missionInfoIndex;
        long permissionsIndex;
        long maxColumnIndexValue;

        PostColumnInfo(OsSchemaInfo schemaInfo) {
            // 18 sizes the name-to-index map for the 18 properties registered below.
            super(18);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Post");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.textIndex = addColumnDetails("text", "text", objectSchemaInfo);
            this.priorityIndex = addColumnDetails("priority", "priority", objectSchemaInfo);
            this.langIndex = addColumnDetails("lang", "lang", objectSchemaInfo);
            this.likesCountIndex = addColumnDetails("likesCount", "likesCount", objectSchemaInfo);
            this.commentsCountIndex = addColumnDetails("commentsCount", "commentsCount", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.createdAtIndex = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.updatedAtIndex = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
            this.isReadyIndex = addColumnDetails("isReady", "isReady", objectSchemaInfo);
            this.isLikedIndex = addColumnDetails("isLiked", "isLiked", objectSchemaInfo);
            this.contentsIndex = addColumnDetails("contents", "contents", objectSchemaInfo);
            this.userIndex = addColumnDetails("user", "user", objectSchemaInfo);
            this.lastLikesIndex = addColumnDetails("lastLikes", "lastLikes", objectSchemaInfo);
            this.textTranslationIndex = addColumnDetails("textTranslation", "textTranslation", objectSchemaInfo);
            this.taggedUsersIndex = addColumnDetails("taggedUsers", "taggedUsers", objectSchemaInfo);
            this.missionInfoIndex = addColumnDetails("missionInfo", "missionInfo", objectSchemaInfo);
            this.permissionsIndex = addColumnDetails("permissions", "permissions", objectSchemaInfo);
            // Highest column index in the native schema; it is passed to every OsObjectBuilder
            // that copy and update create.
            this.maxColumnIndexValue = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PostColumnInfo src = (PostColumnInfo) rawSrc;
            final PostColumnInfo dst = (PostColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.textIndex = src.textIndex;
            dst.priorityIndex = src.priorityIndex;
            dst.langIndex = src.langIndex;
            dst.likesCountIndex = src.likesCountIndex;
            dst.commentsCountIndex = src.commentsCountIndex;
            dst.statusIndex = src.statusIndex;
            dst.createdAtIndex = src.createdAtIndex;
            dst.updatedAtIndex = src.updatedAtIndex;
            dst.isReadyIndex = src.isReadyIndex;
            dst.isLikedIndex = src.isLikedIndex;
            dst.contentsIndex = src.contentsIndex;
            dst.userIndex = src.userIndex;
            dst.lastLikesIndex = src.lastLikesIndex;
            dst.textTranslationIndex = src.textTranslationIndex;
            dst.taggedUsersIndex = src.taggedUsersIndex;
            dst.missionInfoIndex = src.missionInfoIndex;
            dst.permissionsIndex = src.permissionsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo always returns this same
     * instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; an instance whose context was never injected throws
     * NullPointerException in its own constructor, and every accessor dereferences these fields.
     */
    private PostColumnInfo columnInfo;
    private ProxyState<Post> proxyState;
    /**
     * Wrappers over the row's link lists, created on the first get and reused after that, so
     * repeated gets return the same RealmList object.
     */
    private RealmList<MediaItem> contentsRealmList;
    private RealmList<ShortUser> lastLikesRealmList;
    private RealmList<ShortUser> taggedUsersRealmList;

    /** proxyState must already be set here, and only realm$injectObjectContext assigns it. */
    public PostRealmProxy() {
        // Until this call the state reports underConstruction, so any setter reached while the
        // object is being built takes its construction branch instead of the normal write.
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with this class's column info; info for any
        // other type throws ClassCastException here.
        this.columnInfo = (PostColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<Post>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public final long realmGet$id() {
        // checkIfValid throws if the Realm is closed or used from a thread other than its own;
        // every accessor starts with it, so no read reaches a stale row.
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.idIndex);
    }

    @Override
    public final void realmSet$id(long value) {
        if (proxyState.underConstruction) {
            // the builder writes the primary key
            return;
        }
        // Outside construction every call ends in an exception; the validity check runs first, so
        // a closed or wrong-thread Realm reports that error instead of the primary-key one.
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public final String realmGet$text() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.textIndex);
    }

    @Override
    public final void realmSet$text(String value) {
        // During construction a value is stored only when acceptDefaultValue is set, and it is
        // written through the table at the row's index. Null clears the cell, which the schema
        // allows for text, lang, status and textTranslation. Every scalar setter below follows
        // this same two-branch pattern.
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
        // Null leaves an empty cell rather than an empty string, so a later get returns null.
        if (value == null) {
            proxyState.row.setNull(columnInfo.textIndex);
            return;
        }
        proxyState.row.setString(columnInfo.textIndex, value);
    }

    @Override
    public final long realmGet$priority() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.priorityIndex);
    }

    @Override
    public final void realmSet$priority(long value) {
        // Integer and boolean columns are required, so these setters have no null branch; the
        // value is stored exactly as given.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.priorityIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.priorityIndex, value);
    }

    @Override
    public final String realmGet$lang() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.langIndex);
    }

    @Override
    public final void realmSet$lang(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.langIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.langIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.langIndex);
            return;
        }
        proxyState.row.setString(columnInfo.langIndex, value);
    }

    @Override
    public final long realmGet$likesCount() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.likesCountIndex);
    }

    @Override
    public final void realmSet$likesCount(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.likesCountIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.likesCountIndex, value);
    }

    @Override
    public final long realmGet$commentsCount() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.commentsCountIndex);
    }

    @Override
    public final void realmSet$commentsCount(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.commentsCountIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.commentsCountIndex, value);
    }

    /**
     * Stored as a raw string; this class does no mapping to or from any enum, so any text, or
     * null, is accepted.
     */
    @Override
    public final String realmGet$status() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.statusIndex);
    }

    @Override
    public final void realmSet$status(String value) {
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

    /**
     * A plain long with no unit conversion; copy and update pass both timestamps through
     * unchanged.
     */
    @Override
    public final long realmGet$createdAt() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.createdAtIndex);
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
    public final long realmGet$updatedAt() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.updatedAtIndex);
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
    public final boolean realmGet$isReady() {
        proxyState.realm.checkIfValid();
        // Required column, so a stored row always yields true or false.
        return proxyState.row.getBoolean(columnInfo.isReadyIndex);
    }

    @Override
    public final void realmSet$isReady(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.isReadyIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.isReadyIndex, value);
    }

    @Override
    public final boolean realmGet$isLiked() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.isLikedIndex);
    }

    @Override
    public final void realmSet$isLiked(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.isLikedIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.isLikedIndex, value);
    }

    @Override
    public final RealmList<MediaItem> realmGet$contents() {
        proxyState.realm.checkIfValid();
        // Only the first call creates the wrapper, and it stays live over the row's list, so later
        // changes to the row show through without a new get.
        if (contentsRealmList == null) {
            OsList osList = proxyState.row.getModelList(columnInfo.contentsIndex);
            contentsRealmList = new RealmList<MediaItem>(MediaItem.class, osList, proxyState.realm);
        }
        return contentsRealmList;
    }

    @Override
    public final void realmSet$contents(RealmList value) {
        if (proxyState.underConstruction) {
            // copy and update fill the list after the row exists
            return;
        }
        proxyState.realm.checkIfValid();
        // Replaces the whole list: it is emptied first and then each item is appended by its row
        // index in order, so a null value leaves the list empty and an object given twice appears
        // twice.
        OsList osList = proxyState.row.getModelList(columnInfo.contentsIndex);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (Object item : value) {
            // Each item must already be managed by this Realm, or checkValidObject throws; because
            // removeAll has already run, a failing item leaves only the items before it in the
            // list.
            proxyState.checkValidObject((RealmModel) item);
            osList.addRow(((RealmObjectProxy) item).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    public final ShortUser realmGet$user() {
        proxyState.realm.checkIfValid();
        // An empty link reads as null; otherwise a fresh ShortUser object for the linked row is
        // fetched on every call, so two gets return distinct Java objects.
        if (proxyState.row.isNullLink(columnInfo.userIndex)) {
            return null;
        }
        return proxyState.realm.get(ShortUser.class, proxyState.row.getLink(columnInfo.userIndex), Collections.<String>emptyList());
    }

    @Override
    public final void realmSet$user(ShortUser value) {
        if (proxyState.underConstruction) {
            // copy and update set the link after the row exists
            return;
        }
        proxyState.realm.checkIfValid();
        // Null clears the link; a non-null value must be managed by this same Realm, and only its
        // row index is stored, not a copy of the object.
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.userIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.userIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
    }

    @Override
    public final RealmList<ShortUser> realmGet$lastLikes() {
        proxyState.realm.checkIfValid();
        if (lastLikesRealmList == null) {
            OsList osList = proxyState.row.getModelList(columnInfo.lastLikesIndex);
            lastLikesRealmList = new RealmList<ShortUser>(ShortUser.class, osList, proxyState.realm);
        }
        return lastLikesRealmList;
    }

    @Override
    public final void realmSet$lastLikes(RealmList value) {
        if (proxyState.underConstruction) {
            // copy and update fill the list after the row exists
            return;
        }
        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.lastLikesIndex);
        // Same replace-all behaviour as contents, applied to the lastLikes column.
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (Object item : value) {
            proxyState.checkValidObject((RealmModel) item);
            osList.addRow(((RealmObjectProxy) item).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    public final String realmGet$textTranslation() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.textTranslationIndex);
    }

    @Override
    public final void realmSet$textTranslation(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.textTranslationIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.textTranslationIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.textTranslationIndex);
            return;
        }
        proxyState.row.setString(columnInfo.textTranslationIndex, value);
    }

    @Override
    public final RealmList<ShortUser> realmGet$taggedUsers() {
        proxyState.realm.checkIfValid();
        if (taggedUsersRealmList == null) {
            OsList osList = proxyState.row.getModelList(columnInfo.taggedUsersIndex);
            taggedUsersRealmList = new RealmList<ShortUser>(ShortUser.class, osList, proxyState.realm);
        }
        return taggedUsersRealmList;
    }

    @Override
    public final void realmSet$taggedUsers(RealmList value) {
        if (proxyState.underConstruction) {
            // copy and update fill the list after the row exists
            return;
        }
        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.taggedUsersIndex);
        // Same replace-all behaviour as contents, applied to the taggedUsers column.
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (Object item : value) {
            proxyState.checkValidObject((RealmModel) item);
            osList.addRow(((RealmObjectProxy) item).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    public final MissionResult realmGet$missionInfo() {
        proxyState.realm.checkIfValid();
        // The Java type is MissionResult while the schema links the MissionInfo table; the getter
        // asks the Realm for a MissionResult at the linked row.
        if (proxyState.row.isNullLink(columnInfo.missionInfoIndex)) {
            return null;
        }
        return proxyState.realm.get(MissionResult.class, proxyState.row.getLink(columnInfo.missionInfoIndex), Collections.<String>emptyList());
    }

    @Override
    public final void realmSet$missionInfo(MissionResult value) {
        if (proxyState.underConstruction) {
            // copy and update set the link after the row exists
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.missionInfoIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.missionInfoIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
    }

    @Override
    public final Permissions realmGet$permissions() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.permissionsIndex)) {
            return null;
        }
        return proxyState.realm.get(Permissions.class, proxyState.row.getLink(columnInfo.permissionsIndex), Collections.<String>emptyList());
    }

    @Override
    public final void realmSet$permissions(Permissions value) {
        if (proxyState.underConstruction) {
            // copy and update set the link after the row exists
            return;
        }
        proxyState.realm.checkIfValid();
        // Null clears the permissions link; any other value must be managed by this Realm before
        // its row index is stored.
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.permissionsIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.permissionsIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
    }

    /**
     * The flags after the type are primary key, indexed and required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Post has 18 persisted and 0 computed properties. id is the only primary key and is
        // indexed; the integer and boolean columns are required and the string columns are
        // nullable. Link columns name their target table, and two of these differ from the Java
        // types: contents holds Content rows read as MediaItem, and missionInfo points to
        // MissionInfo rows read as MissionResult.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Post", 18, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("text", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("priority", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("lang", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("likesCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("commentsCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("createdAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("updatedAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isReady", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isLiked", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty("contents", RealmFieldType.LIST, "Content");
        builder.addPersistedLinkProperty("user", RealmFieldType.OBJECT, "ShortUser");
        builder.addPersistedLinkProperty("lastLikes", RealmFieldType.LIST, "ShortUser");
        builder.addPersistedProperty("textTranslation", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("taggedUsers", RealmFieldType.LIST, "ShortUser");
        builder.addPersistedLinkProperty("missionInfo", RealmFieldType.OBJECT, "MissionInfo");
        builder.addPersistedLinkProperty("permissions", RealmFieldType.OBJECT, "Permissions");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves indices against the live schema, so the accessors reach the right columns whatever
     * their order in the stored table.
     */
    public static PostColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PostColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed Post for object. With update set, the row with the same id is
     * overwritten if one exists; otherwise a new row is inserted.
     */
    public static Post copyOrUpdate(Realm realm, PostColumnInfo columnInfo, Post object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A Post managed by another thread's Realm is refused, and one managed by a Realm at the
        // same path is returned untouched, with nothing copied or updated. A managed object from a
        // different file on the same thread falls through and is copied like an unmanaged one.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // The cache maps source objects to the managed objects made for them during this one
        // operation, so a source reached twice, as through a shared or cyclic reference, yields
        // the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Post) cachedRealmObject;
        }

        Post realmObject = null;
        boolean canUpdate = update;
        // Update happens only when it was asked for and a row with the same id exists. With update
        // true and id 42 stored, a proxy is bound to that row and update overwrites it; with id 43
        // absent, canUpdate turns false and copy inserts a new row; with update false, copy always
        // inserts, and an id already stored makes that insert fail.
        if (canUpdate) {
            Table table = realm.getTable(Post.class);
            long rowIndex = table.findFirstLong(columnInfo.idIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The context is filled only long enough for the constructor to bind the proxy to
                // the found row; clearing it in finally keeps a failed construction from leaving
                // it set for the next proxy made on this thread.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new PostRealmProxy();
                    // Cached before update runs, so children that point back at this Post resolve
                    // to this proxy instead of starting a second update.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /** Inserts a new row holding every field of newObject and returns a proxy bound to it. */
    private static Post copy(Realm realm, PostColumnInfo columnInfo, Post newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Post) cachedRealmObject;
        }
        final Post source = newObject;
        Table table = realm.getTable(Post.class);
        // All scalar columns, id included, are queued and then written together by a single
        // createNewObject call.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.idIndex, source.realmGet$id());
        builder.addString(columnInfo.textIndex, source.realmGet$text());
        builder.addInteger(columnInfo.priorityIndex, source.realmGet$priority());
        builder.addString(columnInfo.langIndex, source.realmGet$lang());
        builder.addInteger(columnInfo.likesCountIndex, source.realmGet$likesCount());
        builder.addInteger(columnInfo.commentsCountIndex, source.realmGet$commentsCount());
        builder.addString(columnInfo.statusIndex, source.realmGet$status());
        builder.addInteger(columnInfo.createdAtIndex, source.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtIndex, source.realmGet$updatedAt());
        builder.addBoolean(columnInfo.isReadyIndex, source.realmGet$isReady());
        builder.addBoolean(columnInfo.isLikedIndex, source.realmGet$isLiked());
        builder.addString(columnInfo.textTranslationIndex, source.realmGet$textTranslation());

        UncheckedRow row = builder.createNewObject();
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The proxy is bound as in copyOrUpdate, but with the column info taken from the Realm's
        // schema; the context is cleared as soon as the constructor returns.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Post.class), false, Collections.<String>emptyList());
        PostRealmProxy realmObjectCopy = new PostRealmProxy();
        objectContext.clear();
        // Cached before the links are set, so a cycle back to this object resolves to this copy.
        cache.put(newObject, realmObjectCopy);

        // A null source list leaves the new row's list empty. Otherwise the managed list is
        // cleared and refilled in source order, each item taken from the cache or passed through
        // copyOrUpdate with the same update flag, so nested objects follow the same copy-or-update
        // rule as this Post.
        RealmList<MediaItem> contentsList = source.realmGet$contents();
        if (contentsList != null) {
            RealmList<MediaItem> contentsRealmList = realmObjectCopy.realmGet$contents();
            contentsRealmList.clear();
            for (MediaItem item : contentsList) {
                MediaItem cachedItem = (MediaItem) cache.get(item);
                contentsRealmList.add(cachedItem != null ? cachedItem : ContentRealmProxy.copyOrUpdate(realm, (ContentRealmProxy.ContentColumnInfo) realm.getSchema().getColumnInfo(MediaItem.class), item, update, cache, flags));
            }
        }

        ShortUser userObj = source.realmGet$user();
        if (userObj == null) {
            // Construction has finished by now, so these setters take their normal path; a null
            // source link explicitly clears the column.
            realmObjectCopy.realmSet$user(null);
        } else {
            ShortUser cacheduser = (ShortUser) cache.get(userObj);
            realmObjectCopy.realmSet$user(cacheduser != null ? cacheduser : ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.getSchema().getColumnInfo(ShortUser.class), userObj, update, cache, flags));
        }

        RealmList<ShortUser> lastLikesList = source.realmGet$lastLikes();
        if (lastLikesList != null) {
            RealmList<ShortUser> lastLikesRealmList = realmObjectCopy.realmGet$lastLikes();
            lastLikesRealmList.clear();
            for (ShortUser item : lastLikesList) {
                ShortUser cachedItem = (ShortUser) cache.get(item);
                lastLikesRealmList.add(cachedItem != null ? cachedItem : ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.getSchema().getColumnInfo(ShortUser.class), item, update, cache, flags));
            }
        }

        RealmList<ShortUser> taggedUsersList = source.realmGet$taggedUsers();
        if (taggedUsersList != null) {
            RealmList<ShortUser> taggedUsersRealmList = realmObjectCopy.realmGet$taggedUsers();
            taggedUsersRealmList.clear();
            for (ShortUser item : taggedUsersList) {
                ShortUser cachedItem = (ShortUser) cache.get(item);
                taggedUsersRealmList.add(cachedItem != null ? cachedItem : ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.getSchema().getColumnInfo(ShortUser.class), item, update, cache, flags));
            }
        }

        MissionResult missionInfoObj = source.realmGet$missionInfo();
        if (missionInfoObj == null) {
            realmObjectCopy.realmSet$missionInfo(null);
        } else {
            MissionResult cachedmissionInfo = (MissionResult) cache.get(missionInfoObj);
            // MissionInfoRealmProxy.copyOrUpdate takes no update flag, unlike the content and user
            // copies above; permissions below is handled the same way.
            realmObjectCopy.realmSet$missionInfo(cachedmissionInfo != null ? cachedmissionInfo : MissionInfoRealmProxy.copyOrUpdate(realm, (MissionInfoRealmProxy.MissionInfoColumnInfo) realm.getSchema().getColumnInfo(MissionResult.class), missionInfoObj, cache, flags));
        }

        Permissions permissionsObj = source.realmGet$permissions();
        if (permissionsObj == null) {
            realmObjectCopy.realmSet$permissions(null);
        } else {
            Permissions cachedpermissions = (Permissions) cache.get(permissionsObj);
            realmObjectCopy.realmSet$permissions(cachedpermissions != null ? cachedpermissions : PermissionsRealmProxy.copyOrUpdate(realm, (PermissionsRealmProxy.PermissionsColumnInfo) realm.getSchema().getColumnInfo(Permissions.class), permissionsObj, cache, flags));
        }
        return realmObjectCopy;
    }

    /** Overwrites every column of the existing row and returns the proxy already bound to it. */
    private static Post update(Realm realm, PostColumnInfo columnInfo, Post realmObject, Post newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Post source = newObject;
        Table table = realm.getTable(Post.class);
        // Unlike copy, every column, links and lists included, is queued in one builder and
        // written by a single updateExistingObject call.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.idIndex, source.realmGet$id());
        builder.addString(columnInfo.textIndex, source.realmGet$text());
        builder.addInteger(columnInfo.priorityIndex, source.realmGet$priority());
        builder.addString(columnInfo.langIndex, source.realmGet$lang());
        builder.addInteger(columnInfo.likesCountIndex, source.realmGet$likesCount());
        builder.addInteger(columnInfo.commentsCountIndex, source.realmGet$commentsCount());
        builder.addString(columnInfo.statusIndex, source.realmGet$status());
        builder.addInteger(columnInfo.createdAtIndex, source.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtIndex, source.realmGet$updatedAt());
        builder.addBoolean(columnInfo.isReadyIndex, source.realmGet$isReady());
        builder.addBoolean(columnInfo.isLikedIndex, source.realmGet$isLiked());
        builder.addString(columnInfo.textTranslationIndex, source.realmGet$textTranslation());

        // A null source list is written as an empty list, so the row's previous items are dropped:
        // a row holding 3 contents and a source whose contents is null ends up with 0. Nested
        // items are always copied with update true here, whatever flag the caller passed.
        RealmList<MediaItem> contentsList = source.realmGet$contents();
        if (contentsList != null) {
            RealmList<MediaItem> contentsManagedCopy = new RealmList<MediaItem>();
            for (MediaItem item : contentsList) {
                MediaItem cachedItem = (MediaItem) cache.get(item);
                contentsManagedCopy.add(cachedItem != null ? cachedItem : ContentRealmProxy.copyOrUpdate(realm, (ContentRealmProxy.ContentColumnInfo) realm.getSchema().getColumnInfo(MediaItem.class), item, true, cache, flags));
            }
            builder.addObjectList(columnInfo.contentsIndex, contentsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.contentsIndex, new RealmList<MediaItem>());
        }

        ShortUser userObj = source.realmGet$user();
        if (userObj == null) {
            // A null source link clears the stored link instead of keeping the old one.
            builder.addNull(columnInfo.userIndex);
        } else {
            ShortUser cacheduser = (ShortUser) cache.get(userObj);
            builder.addObject(columnInfo.userIndex, cacheduser != null ? cacheduser : ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.getSchema().getColumnInfo(ShortUser.class), userObj, true, cache, flags));
        }

        RealmList<ShortUser> lastLikesList = source.realmGet$lastLikes();
        if (lastLikesList != null) {
            RealmList<ShortUser> lastLikesManagedCopy = new RealmList<ShortUser>();
            for (ShortUser item : lastLikesList) {
                ShortUser cachedItem = (ShortUser) cache.get(item);
                lastLikesManagedCopy.add(cachedItem != null ? cachedItem : ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.getSchema().getColumnInfo(ShortUser.class), item, true, cache, flags));
            }
            builder.addObjectList(columnInfo.lastLikesIndex, lastLikesManagedCopy);
        } else {
            builder.addObjectList(columnInfo.lastLikesIndex, new RealmList<ShortUser>());
        }

        RealmList<ShortUser> taggedUsersList = source.realmGet$taggedUsers();
        if (taggedUsersList != null) {
            RealmList<ShortUser> taggedUsersManagedCopy = new RealmList<ShortUser>();
            for (ShortUser item : taggedUsersList) {
                ShortUser cachedItem = (ShortUser) cache.get(item);
                taggedUsersManagedCopy.add(cachedItem != null ? cachedItem : ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.getSchema().getColumnInfo(ShortUser.class), item, true, cache, flags));
            }
            builder.addObjectList(columnInfo.taggedUsersIndex, taggedUsersManagedCopy);
        } else {
            builder.addObjectList(columnInfo.taggedUsersIndex, new RealmList<ShortUser>());
        }

        MissionResult missionInfoObj = source.realmGet$missionInfo();
        if (missionInfoObj == null) {
            builder.addNull(columnInfo.missionInfoIndex);
        } else {
            MissionResult cachedmissionInfo = (MissionResult) cache.get(missionInfoObj);
            builder.addObject(columnInfo.missionInfoIndex, cachedmissionInfo != null ? cachedmissionInfo : MissionInfoRealmProxy.copyOrUpdate(realm, (MissionInfoRealmProxy.MissionInfoColumnInfo) realm.getSchema().getColumnInfo(MissionResult.class), missionInfoObj, cache, flags));
        }

        Permissions permissionsObj = source.realmGet$permissions();
        if (permissionsObj == null) {
            builder.addNull(columnInfo.permissionsIndex);
        } else {
            Permissions cachedpermissions = (Permissions) cache.get(permissionsObj);
            builder.addObject(columnInfo.permissionsIndex, cachedpermissions != null ? cachedpermissions : PermissionsRealmProxy.copyOrUpdate(realm, (PermissionsRealmProxy.PermissionsColumnInfo) realm.getSchema().getColumnInfo(Permissions.class), permissionsObj, cache, flags));
        }

        // Writes onto the row that carries the queued id; the return value is the proxy bound in
        // copyOrUpdate, not a new object.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public final String toString() {
        // A deleted object or one in a closed Realm prints a fixed marker instead of reading its
        // row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Post = proxy[");
        stringBuilder.append("{id:").append(realmGet$id()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:").append(realmGet$text()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{priority:").append(realmGet$priority()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lang:").append(realmGet$lang()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{likesCount:").append(realmGet$likesCount()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commentsCount:").append(realmGet$commentsCount()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:").append(realmGet$status()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:").append(realmGet$createdAt()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updatedAt:").append(realmGet$updatedAt()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isReady:").append(realmGet$isReady()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isLiked:").append(realmGet$isLiked()).append("}");
        stringBuilder.append(",");
        // Lists show only their size and links only a type name or null, so printing never walks
        // into related objects; for example, a post with id 42 and two likers prints {id:42} and
        // {lastLikes:RealmList<ShortUser>[2]}.
        stringBuilder.append("{contents:").append("RealmList<MediaItem>[" + realmGet$contents().size() + "]").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:").append(realmGet$user() != null ? "ShortUser" : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastLikes:").append("RealmList<ShortUser>[" + realmGet$lastLikes().size() + "]").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{textTranslation:").append(realmGet$textTranslation()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taggedUsers:").append("RealmList<ShortUser>[" + realmGet$taggedUsers().size() + "]").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{missionInfo:").append(realmGet$missionInfo() != null ? "MissionResult" : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{permissions:").append(realmGet$permissions() != null ? "Permissions" : "null").append("}");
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
        // Combines the three parts with the 17 and 31 scheme. The long row index is folded by
        // xoring its high 32 bits into the low ones, so index 5 contributes 5 and index 2^32
        // contributes 1. Two proxies for the same row therefore hash alike, which keeps hashCode
        // consistent with equals.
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
        // Equal only to another PostRealmProxy bound to the same row, meaning the same Realm path,
        // table name and row index. Separate Java objects for one row compare equal, and an
        // unmanaged Post never does because its class differs.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PostRealmProxy other = (PostRealmProxy) o;
        String path = proxyState.realm.getPath();
        String otherPath = other.proxyState.realm.getPath();
        // The path and table-name checks count two nulls as equal and a single null as unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.row.getTable().getName();
        String otherTableName = other.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        return proxyState.row.getIndex() == other.proxyState.row.getIndex();
    }
}
