/*
 * Backs a UserMessage with a row in a Realm table: each getter and setter reads or writes one
 * column of proxyState.row, using the column indices held in UserMessageColumnInfo. A proxy is
 * bound to its realm and row through the thread-local BaseRealm.objectContext, which must be set
 * before the constructor runs and cleared afterwards. copyOrUpdate turns any UserMessage into a
 * managed one. It either overwrites the row that already has the same id or creates a new row, and
 * it copies the linked message through a shared cache. equals and hashCode identify a proxy by
 * realm path, table name and row index.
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

public final class UserMessageRealmProxy extends UserMessage
    implements RealmObjectProxy, UserMessageRealmProxyInterface {

    /**
     * Maps each of the five UserMessage fields to its column index in the open realm's schema,
     * looking each one up by name when the info is built.
     */
    public static final class UserMessageColumnInfo extends ColumnInfo {
        long idIndex;
        long isReadIndex;
        long createdAtIndex;
        long updatedAtIndex;
        long messageIndex;
        /**
         * Highest column index of the UserMessage table; copyOrUpdate sizes each OsObjectBuilder
         * with it.
         */
        long maxColumnIndexValue;

        UserMessageColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for the five column entries added below.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserMessage");
            // addColumnDetails finds the named column in the UserMessage object schema and returns
            // its index.
            this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.isReadIndex = this.addColumnDetails("isRead", "isRead", objectSchemaInfo);
            this.createdAtIndex = this.addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.updatedAtIndex = this.addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
            this.messageIndex = this.addColumnDetails("message", "message", objectSchemaInfo);
            this.maxColumnIndexValue = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        @Override
        public final void copy(ColumnInfo other, ColumnInfo to) {
            final UserMessageColumnInfo src = (UserMessageColumnInfo) other;
            final UserMessageColumnInfo dst = (UserMessageColumnInfo) to;
            dst.idIndex = src.idIndex;
            dst.isReadIndex = src.isReadIndex;
            dst.createdAtIndex = src.createdAtIndex;
            dst.updatedAtIndex = src.updatedAtIndex;
            dst.messageIndex = src.messageIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields are filled by realm$injectObjectContext and stay null for a proxy that was never
     * bound to a row.
     */
    private UserMessageColumnInfo columnInfo;
    private ProxyState<UserMessage> proxyState;

    public UserMessageRealmProxy() {
        // proxyState is still null when the constructor runs unless a subclass or realm$injectObjectContext set it
        // first, so this call relies on that having happened.
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The thread-local context must be filled before the proxy is built, as copyOrUpdate does
        // with objectContext.set before each new UserMessageRealmProxy.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (UserMessageColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<UserMessage>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @SuppressWarnings("cast")
    @Override
    public final long realmGet$id() {
        // Fails on a realm that can no longer be used before any column is read; the same check
        // opens every getter here and every setter once construction has finished.
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.idIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public final void realmSet$id(long value) {
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        proxyState.realm.checkIfValid();
        // Outside construction, any write to id ends here, even one with the current value, so the
        // key keeps the value the row was created with.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public final boolean realmGet$isRead() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.isReadIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public final void realmSet$isRead(boolean value) {
        // During creation only fields allowed by proxyState.acceptDefaultValue are written, directly into the
        // table row.
        if (proxyState.underConstruction) {
            // When acceptDefaultValue is false, the value is dropped and the column keeps what the
            // row already holds.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            final Table table = row.getTable();
            // Writes through the row's table at the row's index, instead of through the row
            // accessor used after construction.
            table.setBoolean(columnInfo.isReadIndex, row.getIndex(), value);
            return;
        }

        // Field
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.isReadIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public final long realmGet$createdAt() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.createdAtIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public final void realmSet$createdAt(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            final Table table = row.getTable();
            // Follows the same construction rule as isRead: the value is written straight into the
            // table only when acceptDefaultValue is true.
            table.setLong(columnInfo.createdAtIndex, row.getIndex(), value);
            return;
        }

        // Field
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.createdAtIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public final long realmGet$updatedAt() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.updatedAtIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public final void realmSet$updatedAt(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            final Table table = row.getTable();
            table.setLong(columnInfo.updatedAtIndex, row.getIndex(), value);
            return;
        }

        // Field
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.updatedAtIndex, value);
    }

    @Override
    public final Message2 realmGet$message() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.messageIndex)) {
            return null;
        }
        return proxyState.realm.get(Message2.class, proxyState.row.getLink(columnInfo.messageIndex), Collections.<String>emptyList());
    }

    @Override
    public final void realmSet$message(Message2 value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // Fields listed in proxyState.excludeFields are skipped during creation.
            if (proxyState.excludeFields.contains("message")) {
                return;
            }
            // An unmanaged Message2 is copied into the realm first, because the link is written
            // from the target proxy's row index, which an unmanaged object lacks.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }

            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.messageIndex);
                return;
            }
            // checkValidObject is called on the target before its row index is stored in the link column.
            proxyState.checkValidObject(value);
            final Table table = row.getTable();
            table.setLink(columnInfo.messageIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
            return;
        }

        // Link
        proxyState.realm.checkIfValid();
        // Outside construction, null clears the link; any other value must pass checkValidObject
        // before its row index is stored.
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.messageIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.messageIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
    }

    /**
     * Returns the schema description built once at class load.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares five persisted properties and no computed ones; the three flags of each
        // persisted property are primary key, indexed and required, so id is the required indexed
        // key and createdAt is indexed.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserMessage", 5, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("isRead", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("createdAt", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("updatedAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("message", RealmFieldType.OBJECT, "Message");
        return builder.build();
    }

    public static UserMessageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserMessageColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed UserMessage for object, chosen in this order: the object itself if it
     * already lives in a realm with this path; a proxy already recorded in cache; an existing row
     * overwritten when update is true and its id is found; otherwise a new row. cache maps each
     * source object to its managed result, so shared or circular links are copied once.
     */
    public static UserMessage copyOrUpdate(Realm realm, UserMessageColumnInfo columnInfo, UserMessage object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy objProxy = (RealmObjectProxy) object;
            final ProxyState proxyState = objProxy.realmGet$proxyState();
            if (proxyState.realm != null) {
                final BaseRealm otherRealm = proxyState.realm;
                // A proxy from a realm on another thread is rejected, even when both realms use
                // the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // With the same thread and the same path the object is already managed here, so it
                // is returned as is; with a different path, control falls through and the object
                // is copied like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // A source reached earlier in the same copy, for example through a circular link, reuses
        // its managed result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserMessage) cachedRealmObject;
        }

        UserMessage realmObject = null;
        // canUpdate starts as the caller's choice and is switched off when no row has the source's
        // id, which sends control to the insert path.
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.getTable(UserMessage.class);
            final long pkColumnIndex = columnInfo.idIndex;
            final long pkValue = ((UserMessageRealmProxyInterface) object).realmGet$id();
            final long rowIndex = table.findFirstLong(pkColumnIndex, pkValue);
            // -1 means no row with this primary key exists yet
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The proxy constructor reads this context, so it must be set first; the
                    // finally block clears it even if construction throws, so the next proxy on
                    // this thread never sees this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new UserMessageRealmProxy();
                    // Recorded before the linked message is copied, so any lookup of object in the
                    // same cache during that copy returns this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            // Overwrite the existing row with all values of the source object
            UserMessageRealmProxyInterface realmObjectSource = (UserMessageRealmProxyInterface) object;

            final Table table = realm.getTable(UserMessage.class);
            // Collects every column value, then writes them all into the found row with a single
            // updateExistingObject call; flags are passed through to the builder.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
            builder.addBoolean(columnInfo.isReadIndex, realmObjectSource.realmGet$isRead());
            builder.addInteger(columnInfo.createdAtIndex, realmObjectSource.realmGet$createdAt());
            builder.addInteger(columnInfo.updatedAtIndex, realmObjectSource.realmGet$updatedAt());

            Message2 messageObj = realmObjectSource.realmGet$message();
            if (messageObj == null) {
                builder.addNull(columnInfo.messageIndex);
            } else {
                Message2 cachemessage = (Message2) cache.get(messageObj);
                if (cachemessage != null) {
                    builder.addObject(columnInfo.messageIndex, cachemessage);
                } else {
                    // An uncached message goes through Message3.copyOrUpdate with update fixed to
                    // true, whereas the insert path below passes on the caller's update.
                    builder.addObject(columnInfo.messageIndex, Message3.copyOrUpdate(realm, (Message3.MessageColumnInfo) realm.schema.getColumnInfo(Message2.class), messageObj, true, cache, flags));
                }
            }

            builder.updateExistingObject();
            // realmObject is the proxy bound to the found row, so the caller reads the values just
            // written.
            return realmObject;
        }

        cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserMessage) cachedRealmObject;
        }

        UserMessageRealmProxyInterface realmObjectSource = (UserMessageRealmProxyInterface) object;

        final Table table = realm.getTable(UserMessage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.isReadIndex, realmObjectSource.realmGet$isRead());
        builder.addInteger(columnInfo.createdAtIndex, realmObjectSource.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtIndex, realmObjectSource.realmGet$updatedAt());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        // createNewObject above has already inserted the row with the primitive values, including
        // the primary key; the context is set so the constructor binds the new proxy to that row,
        // and is cleared right after.
        final BaseRealm.RealmObjectContext copyContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        copyContext.set(realm, row, realm.getSchema().getColumnInfo(UserMessage.class), false, Collections.<String> emptyList());
        UserMessageRealmProxy managedCopy = new UserMessageRealmProxy();
        copyContext.clear();
        cache.put(object, managedCopy);

        // Finally add all fields that reference other Realm Objects
        Message2 messageObj = realmObjectSource.realmGet$message();
        if (messageObj == null) {
            // managedCopy has finished construction, so these calls take the normal link path of
            // realmSet$message, with its validity and object checks.
            managedCopy.realmSet$message(null);
        } else {
            Message2 cachemessage = (Message2) cache.get(messageObj);
            if (cachemessage != null) {
                managedCopy.realmSet$message(cachemessage);
            } else {
                // Passes the caller's update flag through to the copy of the message.
                managedCopy.realmSet$message(Message3.copyOrUpdate(realm, (Message3.MessageColumnInfo) realm.schema.getColumnInfo(Message2.class), messageObj, update, cache, flags));
            }
        }

        return managedCopy;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public final String toString() {
        // A deleted or closed object prints a fixed text instead of reading columns, which would
        // fail the validity checks.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserMessage = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRead:");
        stringBuilder.append(realmGet$isRead());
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
        stringBuilder.append("{message:");
        // The link is shown only as the literal Message or null; the linked object's fields are
        // not read.
        stringBuilder.append(realmGet$message() != null ? "Message" : "null");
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
        // Hashes the same realm path, table name and row index that equals compares, so two
        // proxies on one row get the same hash.
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: index 7 adds 7, while index 4294967297 (2^32 + 1)
        // gives (2^32 + 1) ^ 1 = 2^32, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserMessageRealmProxy aUserMessage = (UserMessageRealmProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aUserMessage.proxyState.realm.getPath();
        // A null path counts as equal only to another null path; the table names below are
        // compared the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aUserMessage.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getIndex() != aUserMessage.proxyState.row.getIndex()) return false;

        return true;
    }

}
