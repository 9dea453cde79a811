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

/**
 * Proxy that backs a UserMessage with a row; accessors read and write the row through proxyState
 * instead of Java fields.
 */
public final class UserMessageRealmProxy extends UserMessage
    implements elo, UserMessageRealmProxyInterface {

    /**
     * Caches the column index of each UserMessage field so accessors don't look columns up by
     * name.
     */
    public static final class UserMessageColumnInfo extends eld {
        long idIndex;
        long isReadIndex;
        long createdAtIndex;
        long updatedAtIndex;
        long messageIndex;
        long maxColumnIndexValue;

        UserMessageColumnInfo(OsSchemaInfo schemaInfo) {
            // The 5 matches the five fields resolved below; adding a field means changing both.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.do__3("UserMessage");
            this.idIndex = this.do__2("id", "id", objectSchemaInfo);
            this.isReadIndex = this.do__2("isRead", "isRead", objectSchemaInfo);
            this.createdAtIndex = this.do__2("createdAt", "createdAt", objectSchemaInfo);
            this.updatedAtIndex = this.do__2("updatedAt", "updatedAt", objectSchemaInfo);
            this.messageIndex = this.do__2("message", "message", objectSchemaInfo);
            // Kept for OsObjectBuilder, which is sized by this value in copyOrUpdate.
            this.maxColumnIndexValue = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.do__2);
        }

        @Override
        public final void do__6(eld other, eld to) {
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

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private UserMessageColumnInfo columnInfo;
    private ehp<UserMessage> proxyState;

    public UserMessageRealmProxy() {
        // proxyState is still null when the constructor runs unless a subclass or if__2 set it
        // first, so this call relies on that having happened.
        proxyState.do__3();
    }

    @Override
    public final void if__2() {
        // Runs once; a second call would replace the state of an already bound proxy.
        if (this.proxyState != null) {
            return;
        }

        // The thread-local context must be filled before the proxy is built, as copyOrUpdate does
        // with do__2 before each new UserMessageRealmProxy.
        final egv.aux context = (egv.aux) egv.try_.get();
        this.columnInfo = (UserMessageColumnInfo) context.for_;
        this.proxyState = new ehp<UserMessage>(this);
        proxyState.new_ = context.do__2;
        proxyState.for_ = context.if__2;
        proxyState.try_ = context.int_;
        proxyState.byte_ = context.new_;
    }

    @SuppressWarnings("cast")
    @Override
    public final long realmGet$id() {
        // Each getter checks the realm first, then reads by cached column index.
        proxyState.new_.try_();
        return (long) proxyState.for_.byte_(columnInfo.idIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public final void realmSet$id(long value) {
        // While the object is being created the primary key was already written by the builder, so
        // the default value passed here is dropped.
        if (proxyState.if__2) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        proxyState.new_.try_();
        // Once the object exists the key is fixed; any set throws, even with the same value.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public final boolean realmGet$isRead() {
        proxyState.new_.try_();
        return (boolean) proxyState.for_.case_(columnInfo.isReadIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public final void realmSet$isRead(boolean value) {
        // During creation only fields allowed by proxyState.try_ are written, directly into the
        // table row.
        if (proxyState.if__2) {
            if (!proxyState.try_) {
                return;
            }
            final elq row = proxyState.for_;
            final Table table = row.if__3();
            table.do__7(columnInfo.isReadIndex, row.for__2(), value);
            return;
        }

        // Field
        proxyState.new_.try_();
        proxyState.for_.do__8(columnInfo.isReadIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public final long realmGet$createdAt() {
        proxyState.new_.try_();
        return (long) proxyState.for_.byte_(columnInfo.createdAtIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public final void realmSet$createdAt(long value) {
        if (proxyState.if__2) {
            if (!proxyState.try_) {
                return;
            }
            final elq row = proxyState.for_;
            final Table table = row.if__3();
            table.do__6(columnInfo.createdAtIndex, row.for__2(), value);
            return;
        }

        // Field
        proxyState.new_.try_();
        proxyState.for_.do__7(columnInfo.createdAtIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public final long realmGet$updatedAt() {
        proxyState.new_.try_();
        return (long) proxyState.for_.byte_(columnInfo.updatedAtIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public final void realmSet$updatedAt(long value) {
        if (proxyState.if__2) {
            if (!proxyState.try_) {
                return;
            }
            final elq row = proxyState.for_;
            final Table table = row.if__3();
            table.do__6(columnInfo.updatedAtIndex, row.for__2(), value);
            return;
        }

        // Field
        proxyState.new_.try_();
        proxyState.for_.do__7(columnInfo.updatedAtIndex, value);
    }

    @Override
    public final Message2 realmGet$message() {
        proxyState.new_.try_();
        // A null link reads as null rather than as an object.
        if (proxyState.for_.do__5(columnInfo.messageIndex)) {
            return null;
        }
        return proxyState.new_.do__4(Message2.class, proxyState.for_.void_(columnInfo.messageIndex), Collections.<String>emptyList());
    }

    @Override
    public final void realmSet$message(Message2 value) {
        if (proxyState.if__2) {
            if (!proxyState.try_) {
                return;
            }
            // Fields listed in proxyState.byte_ are skipped during creation.
            if (proxyState.byte_.contains("message")) {
                return;
            }
            // An unmanaged target is first copied into this realm so the link points at a stored
            // row.
            if (value != null && !ehy.isManaged(value)) {
                value = ((ehq) proxyState.new_).do__10(value);
            }

            final elq row = proxyState.for_;
            if (value == null) {
                row.break_(columnInfo.messageIndex);
                return;
            }
            // do__4 is called on the target before its row index is stored in the link column.
            proxyState.do__4(value);
            final Table table = row.if__3();
            table.if__3(columnInfo.messageIndex, row.for__2(), ((elo) value).for_().for_.for__2());
            return;
        }

        // Link
        proxyState.new_.try_();
        if (value == null) {
            proxyState.for_.break_(columnInfo.messageIndex);
            return;
        }
        proxyState.do__4(value);
        proxyState.for_.if__4(columnInfo.messageIndex, ((elo) value).for_().for_.for__2());
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Five fields and no computed properties, matching the count in UserMessageColumnInfo.
        final OsObjectSchemaInfo.aux builder = new OsObjectSchemaInfo.aux("UserMessage", 5, 0);
        // id is the primary key; the three flags differ from the other fields, and createdAt alone
        // also sets the second flag.
        builder.do__2("id", RealmFieldType.INTEGER, true, true, true);
        builder.do__2("isRead", RealmFieldType.BOOLEAN, false, false, true);
        builder.do__2("createdAt", RealmFieldType.INTEGER, false, true, true);
        builder.do__2("updatedAt", RealmFieldType.INTEGER, false, false, true);
        // The link is declared against the "Message" class, not the Java name Message2.
        builder.do__3("message", RealmFieldType.OBJECT, "Message");
        return builder.do__5();
    }

    public static UserMessageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserMessageColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed UserMessage for object. With update set, an existing row with the same id
     * is overwritten; otherwise a new row is made. cache maps source objects to copies so shared
     * or circular links are copied once.
     */
    public static UserMessage copyOrUpdate(ehq realm, UserMessageColumnInfo columnInfo, UserMessage object, boolean update, Map<ehw, elo> cache, Set<ehg> flags) {
        if (object instanceof elo) {
            final elo objProxy = (elo) object;
            final ehp proxyState = objProxy.for_();
            if (proxyState.new_ != null) {
                final egv otherRealm = proxyState.new_;
                // Mixing objects across threads is rejected before any write.
                if (otherRealm.for_ != realm.for_) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed in the same realm, so no copy is made.
                if (otherRealm.byte_().equals(realm.byte_())) {
                    return object;
                }
            }
        }
        final egv.aux objectContext = (egv.aux) egv.try_.get();
        // A source seen earlier in this copy returns the same managed object.
        elo cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserMessage) cachedRealmObject;
        }

        UserMessage realmObject = null;
        boolean canUpdate = update;
        // Looks up the row by primary key; with no match the call falls through to insert.
        if (canUpdate) {
            final Table table = realm.for__3(UserMessage.class);
            final long pkColumnIndex = columnInfo.idIndex;
            final long pkValue = ((UserMessageRealmProxyInterface) object).realmGet$id();
            final long rowIndex = table.if__5(pkColumnIndex, pkValue);
            // -1 means no row with this primary key exists yet
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled only for the proxy constructor and always cleared in
                    // finally so no later proxy picks up this row.
                    objectContext.do__2(realm, table.int_(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new UserMessageRealmProxy();
                    cache.put(object, (elo) realmObject);
                } finally {
                    objectContext.do__3();
                }
            }
        }

        if (canUpdate) {
            // Overwrite the existing row with all values of the source object
            UserMessageRealmProxyInterface realmObjectSource = (UserMessageRealmProxyInterface) object;

            final Table table = realm.for__3(UserMessage.class);
            // Every column is written, so fields left at defaults in the source overwrite stored
            // values.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            builder.do__3(columnInfo.idIndex, realmObjectSource.realmGet$id());
            builder.do__5(columnInfo.isReadIndex, realmObjectSource.realmGet$isRead());
            builder.do__3(columnInfo.createdAtIndex, realmObjectSource.realmGet$createdAt());
            builder.do__3(columnInfo.updatedAtIndex, realmObjectSource.realmGet$updatedAt());

            Message2 messageObj = realmObjectSource.realmGet$message();
            if (messageObj == null) {
                builder.do__7(columnInfo.messageIndex);
            } else {
                Message2 cachemessage = (Message2) cache.get(messageObj);
                if (cachemessage != null) {
                    builder.do__8(columnInfo.messageIndex, cachemessage);
                } else {
                    // Nested copies always update here, while the insert path passes update
                    // through unchanged.
                    builder.do__8(columnInfo.messageIndex, Message3.copyOrUpdate(realm, (Message3.MessageColumnInfo) realm.byte__2.for_(Message2.class), messageObj, true, cache, flags));
                }
            }

            builder.do__10();
            return realmObject;
        }

        // Checked again because the update path can add this object to the cache.
        cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserMessage) cachedRealmObject;
        }

        UserMessageRealmProxyInterface realmObjectSource = (UserMessageRealmProxyInterface) object;

        final Table table = realm.for__3(UserMessage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.do__3(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.do__5(columnInfo.isReadIndex, realmObjectSource.realmGet$isRead());
        builder.do__3(columnInfo.createdAtIndex, realmObjectSource.realmGet$createdAt());
        builder.do__3(columnInfo.updatedAtIndex, realmObjectSource.realmGet$updatedAt());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.if__2();
        final egv.aux copyContext = (egv.aux) egv.try_.get();
        copyContext.do__2(realm, row, realm.goto_().for_(UserMessage.class), false, Collections.<String> emptyList());
        UserMessageRealmProxy managedCopy = new UserMessageRealmProxy();
        copyContext.do__3();
        cache.put(object, managedCopy);

        // Finally add all fields that reference other Realm Objects
        Message2 messageObj = realmObjectSource.realmGet$message();
        if (messageObj == null) {
            managedCopy.realmSet$message(null);
        } else {
            Message2 cachemessage = (Message2) cache.get(messageObj);
            if (cachemessage != null) {
                managedCopy.realmSet$message(cachemessage);
            } else {
                managedCopy.realmSet$message(Message3.copyOrUpdate(realm, (Message3.MessageColumnInfo) realm.byte__2.for_(Message2.class), messageObj, update, cache, flags));
            }
        }

        return managedCopy;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public final String toString() {
        // Reading a deleted or closed object would fail, so a fixed text is returned instead.
        if (!ehy.isValid(this)) {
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
        // Only whether the link is set is shown, which avoids walking into linked objects.
        stringBuilder.append(realmGet$message() != null ? "Message" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final ehp<?> for_() {
        return proxyState;
    }

    @Override
    public final int hashCode() {
        // Identity is realm path, table name and row index, matching equals; two proxies of the
        // same row are equal.
        String realmName = proxyState.new_.byte_();
        String tableName = proxyState.for_.if__3().for__2();
        long rowIndex = proxyState.for_.for__2();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so an unmanaged UserMessage never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        UserMessageRealmProxy aUserMessage = (UserMessageRealmProxy)o;

        String path = proxyState.new_.byte_();
        String otherPath = aUserMessage.proxyState.new_.byte_();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.for_.if__3().for__2();
        String otherTableName = aUserMessage.proxyState.for_.if__3().for__2();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.for_.for__2() != aUserMessage.proxyState.for_.for__2()) return false;

        return true;
    }

}
