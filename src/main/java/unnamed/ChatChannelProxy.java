/*
 * Backs a ChatChannel with one row of a Realm table: every realmGet$/realmSet$ accessor reads or
 * writes a column whose index comes from ChatChannelColumnInfo. A proxy works only after
 * realm$injectObjectContext has copied the realm, row and column info out of the thread's
 * BaseRealm.objectContext. So each construction is preceded by filling that context and followed
 * by clearing it. copyOrUpdate turns an unmanaged ChatChannel into a managed one, overwriting the
 * row with the same sid or inserting a new row, and records it in a shared cache. The messages and
 * channelMembers lists are backlinks followed from other tables, not stored columns.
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
import io.realm.RealmResults;
import io.realm.internal.Row;

@SuppressWarnings("all")
public final class ChatChannelProxy extends ChatChannel
        implements RealmObjectProxy, ChatChannelInterface {

    /**
     * Holds the column index of each persisted field. Indexes are looked up by name in the realm's
     * schema rather than assumed, so they follow whatever column order the table actually has.
     */
    public static final class ChatChannelColumnInfo extends ColumnInfo {
        long sidIndex;
        long nameIndex;
        long avatarIndex;
        long updatedDateIndex;
        long unconsumedMessagesCountIndex;
        long typeIndex;
        long isHiddenIndex;
        long maxColumnIndex;

        ChatChannelColumnInfo(OsSchemaInfo schemaInfo) {
            // Room for the seven persisted columns; the two backlinks are registered separately
            // below.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChatChannel");
            this.sidIndex = addColumnDetails("sid", "sid", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.avatarIndex = addColumnDetails("avatar", "avatar", objectSchemaInfo);
            this.updatedDateIndex = addColumnDetails("updatedDate", "updatedDate", objectSchemaInfo);
            this.unconsumedMessagesCountIndex = addColumnDetails("unconsumedMessagesCount", "unconsumedMessagesCount", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.isHiddenIndex = addColumnDetails("isHidden", "isHidden", objectSchemaInfo);
            // Backlinks own no column; these record that ChatMessage.chatChannel and
            // ChannelMember.chatChannel point at this class.
            addLinkedColumnDetails(schemaInfo, "messages", "ChatMessage", "chatChannel");
            addLinkedColumnDetails(schemaInfo, "channelMembers", "ChannelMember", "chatChannel");
            // Highest column index of the table, used in copyOrUpdate to size each
            // OsObjectBuilder.
            this.maxColumnIndex = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final ChatChannelColumnInfo srcInfo = (ChatChannelColumnInfo)src;
            final ChatChannelColumnInfo dstInfo = (ChatChannelColumnInfo)dst;
            dstInfo.sidIndex = srcInfo.sidIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.avatarIndex = srcInfo.avatarIndex;
            dstInfo.updatedDateIndex = srcInfo.updatedDateIndex;
            dstInfo.unconsumedMessagesCountIndex = srcInfo.unconsumedMessagesCountIndex;
            dstInfo.typeIndex = srcInfo.typeIndex;
            dstInfo.isHiddenIndex = srcInfo.isHiddenIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both stay null until realm$injectObjectContext runs, and every accessor below dereferences
     * them.
     */
    private ChatChannelColumnInfo columnInfo;
    private ProxyState<ChatChannel> proxyState;
    /**
     * Backlink results, created on first access and then reused by this proxy.
     */
    private RealmResults<ChatMessage> messagesList;
    private RealmResults<ChannelMember> channelMembersList;

    public ChatChannelProxy() {
        // proxyState must already be set here, so realm$injectObjectContext has to have run with
        // the thread's context filled; copyOrUpdate fills that context right before each
        // construction.
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        // A second call returns early, so the context injected first is kept.
        if (proxyState != null) {
            return;
        }
        // Reads what the caller placed in the thread's context just before construction.
        // acceptDefaultValue and excludeFields then steer the setters while the object is still
        // being built.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (ChatChannelColumnInfo)context.columnInfo;
        this.proxyState = new ProxyState<ChatChannel>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public final String realmGet$sid() {
        // checkIfValid runs before every read, so a realm that can't be used here fails before the
        // row is touched.
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.sidIndex);
    }

    @Override
    public final void realmSet$sid(String value) {
        // The base object's initial value for sid arrives here during construction and is dropped;
        // the row already carries the key it was created with.
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields cannot be changed after creation.
        proxyState.realm.checkIfValid();
        // After construction every call throws, even one repeating the current value, because
        // value is never compared.
        throw new RealmException("Primary key field 'sid' cannot be changed after object was created.");
    }

    @Override
    public final String realmGet$name() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.nameIndex);
    }

    @Override
    public final void realmSet$name(String value) {
        // While the object is being built, values reach the row only when acceptDefaultValue is
        // set. Otherwise field initializers are discarded so they cannot overwrite data already in
        // the row. During this phase writes go through the table and the row index.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex());
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        // name is a nullable column, so null is stored as an explicit null cell.
        if (value == null) {
            proxyState.row.setNull(columnInfo.nameIndex);
        } else {
            proxyState.row.setString(columnInfo.nameIndex, value);
        }
    }

    @Override
    public final String realmGet$avatar() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.avatarIndex);
    }

    @Override
    public final void realmSet$avatar(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.avatarIndex, row.getIndex());
            } else {
                row.getTable().setString(columnInfo.avatarIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.avatarIndex);
        } else {
            proxyState.row.setString(columnInfo.avatarIndex, value);
        }
    }

    @Override
    public final Date realmGet$updatedDate() {
        proxyState.realm.checkIfValid();
        // updatedDate is nullable; an empty cell returns null instead of being read as a date.
        if (proxyState.row.isNull(columnInfo.updatedDateIndex)) {
            return null;
        }
        return proxyState.row.getDate(columnInfo.updatedDateIndex);
    }

    @Override
    public final void realmSet$updatedDate(Date value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.updatedDateIndex, row.getIndex());
            } else {
                row.getTable().setDate(columnInfo.updatedDateIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.updatedDateIndex);
        } else {
            proxyState.row.setDate(columnInfo.updatedDateIndex, value);
        }
    }

    @Override
    public final long realmGet$unconsumedMessagesCount() {
        proxyState.realm.checkIfValid();
        // Required integer column, so there is no null case.
        return proxyState.row.getLong(columnInfo.unconsumedMessagesCountIndex);
    }

    @Override
    public final void realmSet$unconsumedMessagesCount(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.unconsumedMessagesCountIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.unconsumedMessagesCountIndex, value);
    }

    @Override
    public final int realmGet$type() {
        proxyState.realm.checkIfValid();
        // Stored as a 64-bit integer. The setter widens an int, so a value written through it
        // returns unchanged from this narrowing cast.
        return (int) proxyState.row.getLong(columnInfo.typeIndex);
    }

    @Override
    public final void realmSet$type(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.typeIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.typeIndex, value);
    }

    @Override
    public final boolean realmGet$isHidden() {
        proxyState.realm.checkIfValid();
        // Required boolean column, so there is no null case.
        return proxyState.row.getBoolean(columnInfo.isHiddenIndex);
    }

    @Override
    public final void realmSet$isHidden(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.isHiddenIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.isHiddenIndex, value);
    }

    @Override
    public final RealmResults<ChatMessage> realmGet$messages() {
        final BaseRealm realm = proxyState.realm;
        realm.checkIfValid();
        // The row must still be attached before a backlink query can be built from it.
        proxyState.row.checkIfAttached();
        // use the cached value if available
        if (messagesList == null) {
            // Collects every ChatMessage whose chatChannel link points at this row.
            messagesList = RealmResults.createBackLinkList(realm, proxyState.row, ChatMessage.class, "chatChannel");
        }
        return messagesList;
    }

    @Override
    public final RealmResults<ChannelMember> realmGet$channelMembers() {
        final BaseRealm realm = proxyState.realm;
        realm.checkIfValid();
        proxyState.row.checkIfAttached();
        // use the cached value if available
        if (channelMembersList == null) {
            // Collects every ChannelMember whose chatChannel link points at this row.
            channelMembersList = RealmResults.createBackLinkList(realm, proxyState.row, ChannelMember.class, "chatChannel");
        }
        return channelMembersList;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Seven persisted and two computed properties, matching the calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ChatChannel", 7, 2);
        // The three flags after the type are primary key, indexed and required: sid is an indexed
        // primary key that may hold null.
        builder.addPersistedProperty("sid", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("avatar", RealmFieldType.STRING, false, false, false);
        // updatedDate is indexed and nullable.
        builder.addPersistedProperty("updatedDate", RealmFieldType.DATE, false, true, false);
        // The integer and boolean columns are required, so they never hold null.
        builder.addPersistedProperty("unconsumedMessagesCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isHidden", RealmFieldType.BOOLEAN, false, false, true);
        // Computed properties store nothing; they are resolved by following links back from
        // ChatMessage and ChannelMember.
        builder.addComputedLinkProperty("messages", "ChatMessage", "chatChannel");
        builder.addComputedLinkProperty("channelMembers", "ChannelMember", "chatChannel");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    public static ChatChannelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ChatChannelColumnInfo(schemaInfo);
    }

    /**
     * Returns the managed ChatChannel for object. With update set, an existing row with the same
     * sid is overwritten; otherwise, or when no row matches, a new row is inserted. cache maps
     * source objects to their managed copies for the whole operation, and flags are passed on to
     * the builder.
     */
    public static ChatChannel copyOrUpdate(Realm realm, ChatChannelColumnInfo columnInfo, ChatChannel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed on another thread is rejected. One managed by a realm at the
        // same path is returned as is, with nothing copied.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // A source reached earlier in the same operation maps to the copy already made, so it
        // never produces a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ChatChannel) cachedRealmObject;
        }

        ChatChannelProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ChatChannel.class);
            long pkColumnIndex = columnInfo.sidIndex;
            String value = ((ChatChannelInterface) object).realmGet$sid();
            long rowIndex;
            // A null sid is looked up as a null key. For example, sid "a" with no matching row
            // gives -1, which switches to the insert path.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is set only for this construction and cleared in finally, so a
                    // failed construction leaves nothing behind for the next proxy.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new ChatChannelProxy();
                    // Cached before the fields are written, so a later lookup of the same source
                    // reuses this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            // Overwrite the existing row with the values of the given object
            ChatChannelInterface realmObjectSource = (ChatChannelInterface) object;
            Table table = realm.getTable(ChatChannel.class);
            // Collects all seven values, then updateExistingObject writes them over the row with
            // the matching primary key.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            builder.addString(columnInfo.sidIndex, realmObjectSource.realmGet$sid());
            builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
            builder.addString(columnInfo.avatarIndex, realmObjectSource.realmGet$avatar());
            builder.addDate(columnInfo.updatedDateIndex, realmObjectSource.realmGet$updatedDate());
            builder.addInteger(columnInfo.unconsumedMessagesCountIndex, realmObjectSource.realmGet$unconsumedMessagesCount());
            builder.addInteger(columnInfo.typeIndex, realmObjectSource.realmGet$type());
            builder.addBoolean(columnInfo.isHiddenIndex, realmObjectSource.realmGet$isHidden());
            builder.updateExistingObject();
            return realmObject;
        }

        RealmObjectProxy cachedCopy = cache.get(object);
        if (cachedCopy != null) {
            return (ChatChannel) cachedCopy;
        }

        // Create a new managed object from the given one
        ChatChannelInterface realmObjectSource = (ChatChannelInterface) object;
        Table table = realm.getTable(ChatChannel.class);
        // Same seven values as the update path, written into a fresh row by createNewObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.addString(columnInfo.sidIndex, realmObjectSource.realmGet$sid());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.avatarIndex, realmObjectSource.realmGet$avatar());
        builder.addDate(columnInfo.updatedDateIndex, realmObjectSource.realmGet$updatedDate());
        builder.addInteger(columnInfo.unconsumedMessagesCountIndex, realmObjectSource.realmGet$unconsumedMessagesCount());
        builder.addInteger(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.addBoolean(columnInfo.isHiddenIndex, realmObjectSource.realmGet$isHidden());
        UncheckedRow row = builder.createNewObject();
        final BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // Column info here comes from the realm's schema rather than the columnInfo argument.
        newObjectContext.set(realm, row, realm.getSchema().getColumnInfo(ChatChannel.class), false, Collections.emptyList());
        ChatChannelProxy managedCopy = new ChatChannelProxy();
        newObjectContext.clear();
        // Recorded so further references to the same unmanaged object resolve to this copy.
        cache.put(object, managedCopy);
        return managedCopy;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public final String toString() {
        // Checked first, so a proxy that can't be read prints a fixed text instead of calling the
        // getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as ChatChannel =
        // proxy[{sid:a},{name:null},{avatar:null},{updatedDate:null},{unconsumedMessagesCount:0},{type:0},{isHidden:false}].
        StringBuilder stringBuilder = new StringBuilder("ChatChannel = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("sid:");
        stringBuilder.append(realmGet$sid() != null ? realmGet$sid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("avatar:");
        stringBuilder.append(realmGet$avatar() != null ? realmGet$avatar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("updatedDate:");
        stringBuilder.append(realmGet$updatedDate() != null ? realmGet$updatedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("unconsumedMessagesCount:");
        stringBuilder.append(realmGet$unconsumedMessagesCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isHidden:");
        stringBuilder.append(realmGet$isHidden());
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
        // Identity is the realm path, table name and row index, not the field values, so it agrees
        // with equals.
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. For rowIndex 5 the high half is zero, so the term is
        // 5 and result becomes 31 times the previous result plus 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        // Two proxies are equal only when both are ChatChannelProxy and point at the same row of
        // the same table in the same realm file; field contents are never compared.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatChannelProxy aChatChannel = (ChatChannelProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aChatChannel.proxyState.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aChatChannel.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getIndex() != aChatChannel.proxyState.row.getIndex()) return false;

        return true;
    }
}
