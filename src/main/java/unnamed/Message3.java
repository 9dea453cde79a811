/*
 * Binds a message object to a row in a Realm database and copies detached messages into a Realm. A
 * message holds an integer id, optional subject and body strings, two required integer timestamps
 * and an optional link to a ShortUser sender. copyOrUpdate is the entry point: it returns messages
 * already in the same Realm unchanged and reuses copies held in the shared cache map. Otherwise it
 * rewrites the row whose id matches (updateObject) or creates a new row (insertObject). Each proxy
 * is built while a per-thread object context holds the target row, and realm$injectObjectContext
 * moves that context into proxyState. Every setter writes one way while construction is in
 * progress and another way afterwards.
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

public final class Message3 extends Message2
        implements RealmObjectProxy, MessageInterface {
    /**
     * Holds the column indexes of the six message properties, looked up by name in the schema's
     * Message entry. It also holds the highest column index, which is used to size each
     * OsObjectBuilder.
     */
    public static final class MessageColumnInfo extends ColumnInfo {
        long idIndex;
        long subjectIndex;
        long bodyIndex;
        long createdAtIndex;
        long updatedAtIndex;
        long senderIndex;
        long maxColumnIndex;

        MessageColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity for the six tracked columns.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Message");
            this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.subjectIndex = this.addColumnDetails("subject", "subject", objectSchemaInfo);
            this.bodyIndex = this.addColumnDetails("body", "body", objectSchemaInfo);
            this.createdAtIndex = this.addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.updatedAtIndex = this.addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
            this.senderIndex = this.addColumnDetails("sender", "sender", objectSchemaInfo);
            this.maxColumnIndex = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        /**
         * Overwrites every index in dst with the one in src; both must be MessageColumnInfo or the
         * casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final MessageColumnInfo src_ = (MessageColumnInfo) src;
            final MessageColumnInfo dst_ = (MessageColumnInfo) dst;
            dst_.idIndex = src_.idIndex;
            dst_.subjectIndex = src_.subjectIndex;
            dst_.bodyIndex = src_.bodyIndex;
            dst_.createdAtIndex = src_.createdAtIndex;
            dst_.updatedAtIndex = src_.updatedAtIndex;
            dst_.senderIndex = src_.senderIndex;
            dst_.maxColumnIndex = src_.maxColumnIndex;
        }
    }

    /**
     * Null until realm$injectObjectContext runs; after that it carries the Realm, the bound row
     * and the construction flags every accessor consults.
     */
    private ProxyState<Message2> proxyState;
    private MessageColumnInfo columnInfo;

    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    @Override
    public final void realm$injectObjectContext() {
        // The early return makes repeated injection a no-op, so the proxy keeps the row it first
        // received.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that copyOrUpdate and insertObject fill right before
        // calling the constructor.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MessageColumnInfo) context.columnInfo;

        this.proxyState = new ProxyState<Message2>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    /**
     * proxyState must already be set from the object context here. Finishing construction switches
     * every setter to its normal write path and makes realmSet$id throw.
     */
    public Message3() {
        proxyState.setConstructionFinished();
    }

    @Override
    @SuppressWarnings("cast")
    public final long realmGet$id() {
        // Each getter first checks that the Realm is still valid before reading the row.
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.idIndex);

    }

    @Override
    public final void realmSet$id(long value) {
        // During construction the id is ignored, because the builder has already written it.
        // Afterwards any call throws once the Realm passes its validity check.
        if (proxyState.underConstruction) {
            return;
        }
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$subject() {
        proxyState.realm.checkIfValid();
        // May return null, since subject is declared as an optional column.
        return (java.lang.String) proxyState.row.getString(columnInfo.subjectIndex);

    }

    @Override
    public final void realmSet$subject(String value) {
        // While under construction, the value is dropped if default values are refused. Otherwise
        // it is written straight to the table at this row's index, with no validity check, and
        // null clears the column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) return;
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.subjectIndex, row.getIndex());
            } else {
                row.getTable().setString(columnInfo.subjectIndex, row.getIndex(), value);
            }
            return;
        }
        // After construction the Realm is checked first, then the row is updated, with null
        // clearing the column.
        proxyState.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.setNull(columnInfo.subjectIndex);
        } else {
            this.proxyState.row.setString(columnInfo.subjectIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$body() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.bodyIndex);

    }

    @Override
    public final void realmSet$body(String value) {
        // Same two-phase write as realmSet$subject, applied to the body column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) return;
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.bodyIndex, row.getIndex());
            } else {
                row.getTable().setString(columnInfo.bodyIndex, row.getIndex(), value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.setNull(columnInfo.bodyIndex);
        } else {
            this.proxyState.row.setString(columnInfo.bodyIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public final long realmGet$createdAt() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.createdAtIndex);

    }

    @Override
    public final void realmSet$createdAt(long value) {
        // Same two-phase write for a primitive long, so there is no null case.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) return;
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.createdAtIndex, row.getIndex(), value);
            return;
        }
        proxyState.realm.checkIfValid();
        this.proxyState.row.setLong(columnInfo.createdAtIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final long realmGet$updatedAt() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.updatedAtIndex);

    }

    @Override
    public final void realmSet$updatedAt(long value) {
        // Same pattern as realmSet$createdAt, for the updatedAt column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) return;
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.updatedAtIndex, row.getIndex(), value);
            return;
        }
        proxyState.realm.checkIfValid();
        this.proxyState.row.setLong(columnInfo.updatedAtIndex, value);
    }

    @Override
    public final ShortUser realmGet$sender() {
        proxyState.realm.checkIfValid();
        // An empty link yields null. Otherwise the linked ShortUser is fetched by its row index
        // through the Realm, with no excluded fields.
        if (this.proxyState.row.isNullLink(columnInfo.senderIndex)) {
            return null;
        }
        return proxyState.realm.get(ShortUser.class, this.proxyState.row.getLink(columnInfo.senderIndex), Collections.<String> emptyList());
    }

    @Override
    public final void realmSet$sender(ShortUser value) {
        if (proxyState.underConstruction) {
            // During construction, a refused default or an excluded sender field skips the write,
            // and an unmanaged sender is first copied into this Realm by copyToRealm.
            if (!proxyState.acceptDefaultValue) return;
            if (proxyState.excludeFields.contains("sender")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)){
                final Realm realm = (Realm) this.proxyState.realm;
                value = realm.copyToRealm(value);
            }
            final Row row = this.proxyState.row;
            // Null clears the link. Any other value goes through checkValidObject before its row
            // index is stored.
            if (value == null) {
                row.nullifyLink(columnInfo.senderIndex);
            } else {
                this.proxyState.checkValidObject(value);
                row.getTable().setLink(
                        columnInfo.senderIndex,
                        row.getIndex(),
                        ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex()
                );
            }
            return;
        }

        proxyState.realm.checkIfValid();
        // After construction no copy is made, so the given sender goes straight to
        // checkValidObject before it is linked.
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.senderIndex);
        } else {
            this.proxyState.checkValidObject(value);
            proxyState.row.setLink(columnInfo.senderIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
        }
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares six persisted properties and no computed ones. id is an integer flagged as
        // primary key, indexed and required; subject and body are optional strings; createdAt and
        // updatedAt are required integers; sender links to ShortUser.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Message", 6, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("subject", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("body", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("createdAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("updatedAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("sender", RealmFieldType.OBJECT, "ShortUser");
        return builder.build();
    }

    /**
     * Returns the schema built once, when the class is loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    public static MessageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MessageColumnInfo(schemaInfo);
    }

    @SuppressWarnings("cast")
    public static Message2 copyOrUpdate(Realm realm, MessageColumnInfo columnInfo, Message2 object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy from a Realm on another thread is rejected, and one from a Realm at the same
        // path is returned unchanged. A proxy from a different path falls through and is copied.
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied in this operation returns that copy, so repeated or circular
        // references end up at one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Message2) cachedRealmObject;
        }
        Message2 realmObject = null;
        boolean canUpdate = update;
        // With update set, the row whose id matches the source's id is looked up; NO_MATCH falls
        // back to inserting a new row.
        if (canUpdate) {
            final Table table = realm.getTable(Message2.class);
            final long pkColumnIndex = columnInfo.idIndex;
            final long rowIndex = table.findFirstLong(pkColumnIndex, ((MessageInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The proxy is bound to the found row and cached before updateObject writes to it.
                // The finally block clears the thread-local context even if construction throws.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new Message3();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (canUpdate) {
            return updateObject(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return insertObject(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes all five scalar fields into a new row in one OsObjectBuilder pass, binds a fresh
     * proxy to that row, and only then sets the sender link.
     */
    private static Message2 insertObject(Realm realm, MessageColumnInfo columnInfo, Message2 object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Message2) cachedRealmObject;
        }

        MessageInterface messageObjectSource = (MessageInterface) object;
        Table table = realm.getTable(Message2.class);
        long pkColumnIndex = columnInfo.idIndex;
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.addInteger(pkColumnIndex, messageObjectSource.realmGet$id());
        builder.addString(columnInfo.subjectIndex, messageObjectSource.realmGet$subject());
        builder.addString(columnInfo.bodyIndex, messageObjectSource.realmGet$body());
        builder.addInteger(columnInfo.createdAtIndex, messageObjectSource.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtIndex, messageObjectSource.realmGet$updatedAt());

        UncheckedRow uncheckedRow = builder.createNewObject();
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, uncheckedRow,
                realm.getSchema().getColumnInfo(Message2.class),
                false, Collections.<String> emptyList()
        );
        Message3 realmObjectCopy = new Message3();
        objectContext.clear();
        // Caching before the sender is copied lets a nested copy that refers back to this message
        // resolve to the new proxy instead of inserting it twice.
        cache.put(object, realmObjectCopy);

        // Construction is already finished, so these realmSet$sender calls take the normal write
        // path. The sender is first resolved to a managed object, from the cache or from
        // ShortUserRealmProxy.copyOrUpdate with the caller's update flag.
        ShortUser senderObject = messageObjectSource.realmGet$sender();
        if (senderObject == null) {
            realmObjectCopy.realmSet$sender(null);
        } else {
            ShortUser cachesenderObject = (ShortUser) cache.get(senderObject);
            if (cachesenderObject != null) {
                realmObjectCopy.realmSet$sender(cachesenderObject);
            } else {
                realmObjectCopy.realmSet$sender(ShortUserRealmProxy.copyOrUpdate(realm,
                        (ShortUserRealmProxy.ShortUserColumnInfo) realm.schema.getColumnInfo(ShortUser.class),
                        senderObject, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Rewrites every column of the row already bound to realmObject, sender included, in one
     * OsObjectBuilder pass, and returns realmObject itself.
     */
    private static Message2 updateObject(Realm realm, MessageColumnInfo columnInfo, Message2 realmObject, Message2 newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        MessageInterface  messageObjectSource = (MessageInterface) newObject;
        Table table = realm.getTable(Message2.class);
        long pkColumnIndex = columnInfo.idIndex;
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.addInteger(pkColumnIndex, messageObjectSource.realmGet$id());
        builder.addString(columnInfo.subjectIndex, messageObjectSource.realmGet$subject());
        builder.addString(columnInfo.bodyIndex, messageObjectSource.realmGet$body());
        builder.addInteger(columnInfo.createdAtIndex, messageObjectSource.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtIndex, messageObjectSource.realmGet$updatedAt());

        ShortUser senderObject = messageObjectSource.realmGet$sender();
        // A null sender writes a null link, removing any sender the row had.
        if (senderObject == null) {
            builder.addNull(columnInfo.senderIndex);
        } else {
            ShortUser cachesenderObject = (ShortUser) cache.get(senderObject);
            if (cachesenderObject != null) {
                builder.addObject(columnInfo.senderIndex, cachesenderObject);
            } else {
                // A sender not yet in the cache is copied with update fixed to true, whatever flag
                // the caller passed.
                builder.addObject(columnInfo.senderIndex, ShortUserRealmProxy.copyOrUpdate(realm,
                        (ShortUserRealmProxy.ShortUserColumnInfo) realm.schema.getColumnInfo(ShortUser.class),
                        senderObject, true, cache, flags));
            }
        }

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public final ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public final String toString() {
        // A deleted or closed object prints as Invalid object. Null strings print as null, and the
        // sender shows only as ShortUser or null; for example, id 3 with subject hi and no body
        // gives {id:3},{subject:hi},{body:null}.
        if (!RealmObject.isValid(this)) return "Invalid object";
        StringBuilder sb = new StringBuilder();
        sb.append("Message = proxy[");
        sb.append("{id:").append(realmGet$id()).append("}");
        sb.append(",");
        sb.append("{subject:");
        sb.append(realmGet$subject() != null ? realmGet$subject() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{body:");
        sb.append(realmGet$body() != null ? realmGet$body() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{createdAt:");
        sb.append(realmGet$createdAt());
        sb.append("}");
        sb.append(",");
        sb.append("{updatedAt:");
        sb.append(realmGet$updatedAt());
        sb.append("}");
        sb.append(",");
        sb.append("{sender:");
        sb.append(realmGet$sender() != null ? "ShortUser" : "null");
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }

    /**
     * Hashes the same three values equals compares: Realm path, table name and row index. The long
     * index is folded by xoring its halves; for example, index 4294967297 becomes 4294967296,
     * which casts to the int 0.
     */
    @Override
    public final int hashCode() {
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
    public final boolean equals(Object obj) {
        // Two proxies are equal when they are the same class and point at the same row index in
        // the same table of a Realm at the same path.
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Message3 aMessage = (Message3)obj;

        String path = proxyState.realm.getPath();
        String otherPath = aMessage.proxyState.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aMessage.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getIndex() != aMessage.proxyState.row.getIndex()) return false;

        return true;
    }
}
