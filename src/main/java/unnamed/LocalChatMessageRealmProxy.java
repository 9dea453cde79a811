/*
 * Binds a message model to one row of the "LocalChatMessage" table and reads and writes its
 * columns through that row. The nested column-info class resolves each field's column index from
 * the Realm schema once, and every getter and setter uses those indexes on the row held in
 * proxyState. In this file, each proxy is built right after a per-thread object context has been
 * set with a Realm, row and column info; realm$injectObjectContext copies that context into
 * proxyState, and the constructor then ends the construction phase. copyOrUpdate chooses between
 * returning the object unchanged, reusing a cached result, updating the row whose id matches, or
 * inserting a new row through copy. equals and hashCode identify a proxy by Realm path, table name
 * and row index, not by field values.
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
import java.util.Date;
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
 * Managed counterpart of DraftMessage; every accessor reaches storage only through proxyState and
 * columnInfo, and both stay null until the object context is injected.
 */
public final class LocalChatMessageRealmProxy extends DraftMessage
    implements RealmObjectProxy, LocalChatMessageFields {

    /**
     * Holds the column index of each persisted field, looked up by name in the "LocalChatMessage"
     * object schema, so the accessors avoid name lookups on every call.
     */
    public static final class LocalChatMessageColumnInfo extends ColumnInfo {
        long idColumnIndex;
        long createdAtColumnIndex;
        long bodyColumnIndex;
        long mediaUriColumnIndex;
        long chatChannelColumnIndex;
        /**
         * Passed to every OsObjectBuilder created in copy and update.
         */
        long maxColumnIndexValue;

        LocalChatMessageColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed up matches the five columns registered below.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LocalChatMessage");
            // Each field is registered with the same Java name and column name.
            this.idColumnIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.createdAtColumnIndex = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.bodyColumnIndex = addColumnDetails("body", "body", objectSchemaInfo);
            this.mediaUriColumnIndex = addColumnDetails("mediaUri", "mediaUri", objectSchemaInfo);
            this.chatChannelColumnIndex = addColumnDetails("chatChannel", "chatChannel", objectSchemaInfo);
            // Highest column index known to the native schema
            this.maxColumnIndexValue = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final LocalChatMessageColumnInfo src1 = (LocalChatMessageColumnInfo) src;
            final LocalChatMessageColumnInfo dst1 = (LocalChatMessageColumnInfo) dst;
            dst1.idColumnIndex = src1.idColumnIndex;
            dst1.createdAtColumnIndex = src1.createdAtColumnIndex;
            dst1.bodyColumnIndex = src1.bodyColumnIndex;
            dst1.mediaUriColumnIndex = src1.mediaUriColumnIndex;
            dst1.chatChannelColumnIndex = src1.chatChannelColumnIndex;
            dst1.maxColumnIndexValue = src1.maxColumnIndexValue;
        }
    }

    /**
     * Set by realm$injectObjectContext from the context's column info; the accessors index the row
     * with it.
     */
    private LocalChatMessageColumnInfo columnInfo;
    /**
     * Holds the Realm, the bound row, the default-value flag and the excluded fields; null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<DraftMessage> proxyState;

    /**
     * proxyState must already be non-null here, and its only assignment is in
     * realm$injectObjectContext, which reads the context that copy and copyOrUpdate set just
     * before calling this constructor; after this line the setters take their normal path.
     */
    public LocalChatMessageRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        // A proxy that is already bound keeps its state, so a repeated call cannot rebind it to
        // another row.
        if (this.proxyState != null) {
            return;
        }
        // Reads the per-thread context; the callers in this file set it right before construction
        // and clear it right after, so a stale context would bind the wrong row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (LocalChatMessageColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<DraftMessage>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$id() {
        // Every getter validates the Realm before touching the row; checkIfValid throws when the
        // Realm is closed or used from another thread.
        proxyState.realm.checkIfValid();
        // id is declared nullable in the expected schema, so this can return null; copyOrUpdate
        // searches with findFirstNull in that case.
        return (java.lang.String) proxyState.row.getString(columnInfo.idColumnIndex);
    }

    @Override
    public final void realmSet$id(String value) {
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // Outside construction, every call throws once the validity check passes, so the primary
        // key of a stored message never changes.
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public final Date realmGet$createdAt() {
        proxyState.realm.checkIfValid();
        // Null is tested first so that an unset date is returned as null instead of being read
        // with getDate.
        if (proxyState.row.isNull(columnInfo.createdAtColumnIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.row.getDate(columnInfo.createdAtColumnIndex);
    }

    @Override
    public final void realmSet$createdAt(Date value) {
        // While the proxy is under construction, a value is stored only if the context allowed
        // defaults; copy and copyOrUpdate always pass false, so setter calls made during
        // construction leave the row as it is.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // This branch writes through the table by row index instead of through the row
            // setters, and it skips the validity check.
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.createdAtColumnIndex, row.getIndex());
            } else {
                row.getTable().setDate(columnInfo.createdAtColumnIndex, row.getIndex(), value);
            }
            return;
        }
        // After construction, the Realm is checked and the row is written directly; null clears
        // the column.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.createdAtColumnIndex);
        } else {
            proxyState.row.setDate(columnInfo.createdAtColumnIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$body() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.bodyColumnIndex);
    }

    @Override
    public final void realmSet$body(String value) {
        // Follows the same construction rule as realmSet$createdAt; body is nullable, so null is
        // stored as a null column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.bodyColumnIndex, row.getIndex());
            } else {
                row.getTable().setString(columnInfo.bodyColumnIndex, row.getIndex(), value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.bodyColumnIndex);
        } else {
            proxyState.row.setString(columnInfo.bodyColumnIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$mediaUri() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.mediaUriColumnIndex);
    }

    @Override
    public final void realmSet$mediaUri(String value) {
        // Same rules as realmSet$body, applied to the mediaUri column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.mediaUriColumnIndex, row.getIndex());
            } else {
                row.getTable().setString(columnInfo.mediaUriColumnIndex, row.getIndex(), value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.mediaUriColumnIndex);
        } else {
            proxyState.row.setString(columnInfo.mediaUriColumnIndex, value);
        }
    }

    @Override
    public final ChatChannel realmGet$chatChannel() {
        proxyState.realm.checkIfValid();
        // A null link yields null without a lookup.
        if (proxyState.row.isNullLink(columnInfo.chatChannelColumnIndex)) {
            return null;
        }
        // The stored link is a row index in the linked table; realm.get turns it into a
        // ChatChannel object of this Realm with no excluded fields.
        return (ChatChannel) proxyState.realm.get(ChatChannel.class, proxyState.row.getLink(columnInfo.chatChannelColumnIndex), Collections.<String>emptyList());
    }

    @Override
    public final void realmSet$chatChannel(ChatChannel value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // Fields listed in excludeFields are left untouched while the object is being built.
            String chatChannelKey = "chatChannel";
            if (proxyState.excludeFields.contains(chatChannelKey)) {
                return;
            }
            // An unmanaged ChatChannel has no row to link to, so during construction it is first
            // copied into this Realm and the managed copy is linked instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.chatChannelColumnIndex);
            } else {
                // The target passes through checkValidObject before its row index is read and
                // stored as the link.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.chatChannelColumnIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().row.getIndex());
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.chatChannelColumnIndex);
        } else {
            // After construction there is no copyToRealm step: the value goes straight to
            // checkValidObject, and only its row index is stored.
            proxyState.checkValidObject(value);
            proxyState.row.setLink(columnInfo.chatChannelColumnIndex, ((RealmObjectProxy)value).realmGet$proxyState().row.getIndex());
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance
     * every time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 5 persisted and 0 computed properties, matching the five add calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("LocalChatMessage", 5, 0);
        // The flags after the type are primary key, indexed and required: id is an indexed primary
        // key that allows null.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        // createdAt is indexed but is not a key, and it may be null.
        builder.addPersistedProperty("createdAt", RealmFieldType.DATE, false, true, false);
        // body and mediaUri are plain, unindexed, nullable strings.
        builder.addPersistedProperty("body", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("mediaUri", RealmFieldType.STRING, false, false, false);
        // A single-object link whose target is the "ChatChannel" table.
        builder.addPersistedLinkProperty("chatChannel", RealmFieldType.OBJECT, "ChatChannel");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes against the live schema passed in, not the expected schema above.
     */
    public static LocalChatMessageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LocalChatMessageColumnInfo(schemaInfo);
    }

    /**
     * Entry point for saving a message: returns an object of this Realm matching object, updating
     * by id when update is true and a row with that id exists, and inserting otherwise. The cache
     * maps source objects to results across the whole call graph, including nested ChatChannel
     * saves.
     */
    public static DraftMessage copyOrUpdate(Realm realm, LocalChatMessageColumnInfo columnInfo, DraftMessage object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only an object already bound to some Realm takes this branch; unmanaged objects skip it.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
            // Proxies from a Realm on another thread are rejected before anything is read from
            // them.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            // The same file path means the object already lives in this Realm, so it is returned
            // as is; a proxy from a different file falls through and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object handled earlier in this call graph maps to the same result, so no second
        // row is made for it.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DraftMessage) cachedRealmObject;
        }

        DraftMessage realmObject = null;
        // Starts as the caller's update flag and drops to false when no row has the object's id.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DraftMessage.class);
            long pkColumnIndex = columnInfo.idColumnIndex;
            String value = ((LocalChatMessageFields) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            // Because id may be null, a null key is matched against the first row whose id is
            // null.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // NO_MATCH means no row has this id; otherwise a proxy is bound to the row that was
            // found.
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The context is set only for the constructor; finally clears it even if
                    // construction throws, so later proxies cannot pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new LocalChatMessageRealmProxy();
                    // Cached before update runs, so nested saves that lead back here reuse this
                    // proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this id, so the call turns into an insert.
                canUpdate = false;
            }
        }

        // Example: with update true and a stored row with id "a", update runs; with update false,
        // or with no row for "a", copy runs and still receives the original update flag for nested
        // ChatChannel saves.
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Inserts a new row holding newObject's values and returns a proxy bound to it; a nested
     * ChatChannel is saved through ChatChannelProxy.copyOrUpdate with the same update flag.
     */
    static DraftMessage copy(Realm realm, LocalChatMessageColumnInfo columnInfo, DraftMessage newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Repeats the cache lookup, so a direct call also returns the existing result for an
        // object already copied with this cache.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DraftMessage) cachedRealmObject;
        }

        LocalChatMessageFields realmObjectSource = (LocalChatMessageFields) newObject;
        Table table = realm.getTable(DraftMessage.class);
        // The builder collects values by column index and writes them together when the row is
        // created.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idColumnIndex, realmObjectSource.realmGet$id());
        builder.addDate(columnInfo.createdAtColumnIndex, realmObjectSource.realmGet$createdAt());
        builder.addString(columnInfo.bodyColumnIndex, realmObjectSource.realmGet$body());
        builder.addString(columnInfo.mediaUriColumnIndex, realmObjectSource.realmGet$mediaUri());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        // The context is set only around the constructor and cleared right after, so
        // realm$injectObjectContext binds this new row and no later proxy reuses it.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DraftMessage.class), false, Collections.<String>emptyList());
        LocalChatMessageRealmProxy realmObjectCopy = new LocalChatMessageRealmProxy();
        objectContext.clear();
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects
        ChatChannel chatChannelObj = realmObjectSource.realmGet$chatChannel();
        // Construction is over, so realmSet$chatChannel takes its normal path and a null source
        // clears the link.
        if (chatChannelObj == null) {
            realmObjectCopy.realmSet$chatChannel(null);
        } else {
            // A ChatChannel already saved in this call graph is linked to its stored copy instead
            // of being saved twice.
            ChatChannel cachechatChannel = (ChatChannel) cache.get(chatChannelObj);
            if (cachechatChannel != null) {
                realmObjectCopy.realmSet$chatChannel(cachechatChannel);
            } else {
                ChatChannelProxy.ChatChannelColumnInfo chatChannelColumnInfo = (ChatChannelProxy.ChatChannelColumnInfo) realm.schema.getColumnInfo(ChatChannel.class);
                // Otherwise the ChatChannel is saved first and its result is linked;
                // realmSet$chatChannel then validates it and stores its row index.
                realmObjectCopy.realmSet$chatChannel(ChatChannelProxy.copyOrUpdate(realm, chatChannelColumnInfo, chatChannelObj, update, cache, flags));
            }
        }

        // The returned proxy is the one cached for newObject, so later lookups with the same cache
        // return it.
        return realmObjectCopy;
    }

    /**
     * Overwrites every column of the existing row behind realmObject with newObject's values, then
     * returns realmObject; copyOrUpdate calls it only after finding a row with the same id.
     */
    static DraftMessage update(Realm realm, LocalChatMessageColumnInfo columnInfo, DraftMessage realmObject, DraftMessage newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        LocalChatMessageFields realmObjectSource = (LocalChatMessageFields) newObject;
        Table table = realm.getTable(DraftMessage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // id is written again with the value the row was found by, so the key stays unchanged.
        builder.addString(columnInfo.idColumnIndex, realmObjectSource.realmGet$id());
        builder.addDate(columnInfo.createdAtColumnIndex, realmObjectSource.realmGet$createdAt());
        builder.addString(columnInfo.bodyColumnIndex, realmObjectSource.realmGet$body());
        builder.addString(columnInfo.mediaUriColumnIndex, realmObjectSource.realmGet$mediaUri());

        ChatChannel chatChannelObj = realmObjectSource.realmGet$chatChannel();
        if (chatChannelObj == null) {
            // A null source link clears the stored link on update instead of keeping the old one.
            builder.addNull(columnInfo.chatChannelColumnIndex);
        } else {
            ChatChannel cachechatChannel = (ChatChannel) cache.get(chatChannelObj);
            if (cachechatChannel != null) {
                builder.addObject(columnInfo.chatChannelColumnIndex, cachechatChannel);
            } else {
                ChatChannelProxy.ChatChannelColumnInfo chatChannelColumnInfo = (ChatChannelProxy.ChatChannelColumnInfo) realm.schema.getColumnInfo(ChatChannel.class);
                // Nested saves from here always pass update true, whatever flag started the call.
                builder.addObject(columnInfo.chatChannelColumnIndex, ChatChannelProxy.copyOrUpdate(realm, chatChannelColumnInfo, chatChannelObj, true, cache, flags));
            }
        }

        // Nothing reaches the row until this call writes all the collected values.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public final String toString() {
        // An invalid object, one that is deleted or whose Realm is closed, prints a fixed text
        // without reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: LocalChatMessage =
        // proxy[{id:a},{createdAt:null},{body:hi},{mediaUri:null},{chatChannel:ChatChannel}].
        StringBuilder stringBuilder = new StringBuilder("LocalChatMessage = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(realmGet$createdAt() != null ? realmGet$createdAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{body:");
        stringBuilder.append(realmGet$body() != null ? realmGet$body() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mediaUri:");
        stringBuilder.append(realmGet$mediaUri() != null ? realmGet$mediaUri() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatChannel:");
        // The link prints only as the text "ChatChannel" or "null", so the linked object is never
        // rendered.
        stringBuilder.append(realmGet$chatChannel() != null ? "ChatChannel" : "null");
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
        // The hash uses only the Realm path, the table name and the row index, the same values
        // equals compares, so equal proxies hash alike.
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded to an int by xor of its high and low halves; for row 5 the
        // term is 5, so the result is ((17*31 + pathHash)*31 + tableHash)*31 + 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of this exact proxy class can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        LocalChatMessageRealmProxy aDraftMessage = (LocalChatMessageRealmProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aDraftMessage.proxyState.realm.getPath();
        // Paths are compared null-safely; two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aDraftMessage.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same Realm file, table and row index mean the same stored message; field values are
        // not compared.
        if (proxyState.row.getIndex() != aDraftMessage.proxyState.row.getIndex()) return false;

        return true;
    }
}
