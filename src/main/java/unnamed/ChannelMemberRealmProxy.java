/*
 * Maps the ChannelMember model onto a Realm table row: each accessor reads or writes one column
 * through the shared ProxyState, using column indices that ChannelMemberColumnInfo resolves by
 * name. A proxy gets its realm, row and column info from the thread-local BaseRealm.objectContext.
 * copyOrUpdate fills that context just before constructing a proxy and clears it right after.
 * copyOrUpdate copies a ChannelMember, along with the ShortUser and ChatChannel objects it links
 * to, into a Realm. When updating, it instead overwrites the row whose compositeId matches.
 * Setters act differently while the proxy is under construction, and equality and hashing rest on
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

public final class ChannelMemberRealmProxy extends ChannelMember
implements RealmObjectProxy, ChannelMemberRealmProxyInterface {

/**
 * Holds the column index of each ChannelMember property in the open Realm's table, looked up by
 * name so accessors never depend on declaration order.
 */
public static final class ChannelMemberColumnInfo extends ColumnInfo {
long compositeIdIndex;
long sidIndex;
long userIdIndex;
long lastConsumedMessageIndexIndex;
long userIndex;
long chatChannelIndex;
long isAdminIndex;
long isMemberIndex;
/**
 * Largest column index in the table; copyOrUpdate passes it to OsObjectBuilder so the builder can
 * address every column.
 */
long maxColumnIndexValue;

ChannelMemberColumnInfo(OsSchemaInfo schemaInfo) {
// Eight is the number of columns registered below.
super(8);
OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChannelMember");
this.compositeIdIndex = this.addColumnDetails("compositeId", "compositeId", objectSchemaInfo);
this.sidIndex = this.addColumnDetails("sid", "sid", objectSchemaInfo);
this.userIdIndex = this.addColumnDetails("userId", "userId", objectSchemaInfo);
this.lastConsumedMessageIndexIndex = this.addColumnDetails("lastConsumedMessageIndex", "lastConsumedMessageIndex", objectSchemaInfo);
this.userIndex = this.addColumnDetails("user", "user", objectSchemaInfo);
this.chatChannelIndex = this.addColumnDetails("chatChannel", "chatChannel", objectSchemaInfo);
this.isAdminIndex = this.addColumnDetails("isAdmin", "isAdmin", objectSchemaInfo);
this.isMemberIndex = this.addColumnDetails("isMember", "isMember", objectSchemaInfo);
this.maxColumnIndexValue = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
}

@Override
public final void copy(ColumnInfo src, ColumnInfo dst) {
final ChannelMemberColumnInfo srcInfo = (ChannelMemberColumnInfo) src;
final ChannelMemberColumnInfo dstInfo = (ChannelMemberColumnInfo) dst;
dstInfo.compositeIdIndex = srcInfo.compositeIdIndex;
dstInfo.sidIndex = srcInfo.sidIndex;
dstInfo.userIdIndex = srcInfo.userIdIndex;
dstInfo.lastConsumedMessageIndexIndex = srcInfo.lastConsumedMessageIndexIndex;
dstInfo.userIndex = srcInfo.userIndex;
dstInfo.chatChannelIndex = srcInfo.chatChannelIndex;
dstInfo.isAdminIndex = srcInfo.isAdminIndex;
dstInfo.isMemberIndex = srcInfo.isMemberIndex;
dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
}
}

private static final OsObjectSchemaInfo expectedSchemaInfo;

// Schema of the "ChannelMember" table as this model expects it
static {
// compositeId is the only property passed true in the first flag, and it is the column
// copyOrUpdate searches to find existing rows; user and chatChannel are links into the ShortUser
// and ChatChannel tables.
OsObjectSchemaInfo.Builder schemaBuilder = new OsObjectSchemaInfo.Builder("ChannelMember", 8, 0);
schemaBuilder.addPersistedProperty("compositeId", RealmFieldType.STRING, true, true, false);
schemaBuilder.addPersistedProperty("sid", RealmFieldType.STRING, false, true, false);
schemaBuilder.addPersistedProperty("userId", RealmFieldType.INTEGER, false, true, true);
schemaBuilder.addPersistedProperty("lastConsumedMessageIndex", RealmFieldType.INTEGER, false, false, false);
schemaBuilder.addPersistedLinkProperty("user", RealmFieldType.OBJECT, "ShortUser");
schemaBuilder.addPersistedLinkProperty("chatChannel", RealmFieldType.OBJECT, "ChatChannel");
schemaBuilder.addPersistedProperty("isAdmin", RealmFieldType.BOOLEAN, false, false, true);
schemaBuilder.addPersistedProperty("isMember", RealmFieldType.BOOLEAN, false, true, true);
expectedSchemaInfo = schemaBuilder.build();
}

private ChannelMemberColumnInfo columnInfo;
private ProxyState<ChannelMember> proxyState;

/**
 * Dependencies are injected by the framework before this body runs; proxies are only built while
 * BaseRealm.objectContext holds a row, so proxyState is set here.
 */
public ChannelMemberRealmProxy() {
proxyState.setConstructionFinished();
}

@Override
public final void realm$injectObjectContext() {
// Returns early once injected, so repeated calls keep the first realm, row and column info.
if (proxyState != null) {
return;
}
// The context must already hold this object's realm, row and column info; copyOrUpdate sets it
// before each new ChannelMemberRealmProxy() and clears it afterwards.
final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
this.columnInfo = (ChannelMemberColumnInfo) context.columnInfo;
this.proxyState = new ProxyState<ChannelMember>(this);
proxyState.realm = context.realm;
proxyState.row = context.row;
proxyState.acceptDefaultValue = context.acceptDefaultValue;
proxyState.excludeFields = context.excludeFields;
}

@SuppressWarnings("cast")
@Override
public final String realmGet$compositeId() {
// Each getter first checks that the realm is still usable, then reads straight from the row; no
// value is kept on the proxy.
proxyState.realm.checkIfValid();
return (java.lang.String) proxyState.row.getString(columnInfo.compositeIdIndex);
}

@Override
public final void realmSet$compositeId(String value) {
// During construction the write is ignored, because the key was already stored when the row was
// built; afterwards any call throws, so the key stays fixed for the row's life.
if (proxyState.underConstruction) return;
proxyState.realm.checkIfValid();
throw new RealmException("Primary key field 'compositeId' cannot be changed after object was created.");
}

@SuppressWarnings("cast")
@Override
public final String realmGet$sid() {
proxyState.realm.checkIfValid();
return (java.lang.String) proxyState.row.getString(columnInfo.sidIndex);
}

@Override
public final void realmSet$sid(String value) {
// During construction, writes are dropped unless acceptDefaultValue is set, and kept ones go
// through the table by row index; otherwise the realm is checked and the row is written directly.
// A null clears the column.
if (proxyState.underConstruction) {
if (!proxyState.acceptDefaultValue) return;
final Row row = proxyState.row;
if (value == null) {
row.getTable().setNull(columnInfo.sidIndex, row.getIndex());
return;
}
row.getTable().setString(columnInfo.sidIndex, row.getIndex(), value);
} else {
proxyState.realm.checkIfValid();
if (value == null) {
proxyState.row.setNull(columnInfo.sidIndex);
return;
}
proxyState.row.setString(columnInfo.sidIndex, (String) value);
}
}

@SuppressWarnings("cast")
@Override
public final long realmGet$userId() {
proxyState.realm.checkIfValid();
return (long) proxyState.row.getLong(columnInfo.userIdIndex);
}

@Override
public final void realmSet$userId(long value) {
// Same construction rule as the other setters; the primitive long has no null case.
if (proxyState.underConstruction) {
if (!proxyState.acceptDefaultValue) return;
final Row row = proxyState.row;
row.getTable().setLong(columnInfo.userIdIndex, row.getIndex(), value);
} else {
proxyState.realm.checkIfValid();
proxyState.row.setLong(columnInfo.userIdIndex, value);
}
}

@SuppressWarnings("cast")
@Override
public final Long realmGet$lastConsumedMessageIndex() {
proxyState.realm.checkIfValid();
// The null test comes first because getLong returns a primitive and cannot report a missing value;
// an absent value maps to null.
if (proxyState.row.isNull(columnInfo.lastConsumedMessageIndexIndex)) {
return null;
}
return (java.lang.Long) proxyState.row.getLong(columnInfo.lastConsumedMessageIndexIndex);
}

@Override
public final void realmSet$lastConsumedMessageIndex(Long value) {
if (proxyState.underConstruction) {
if (!proxyState.acceptDefaultValue) return;
final Row row = proxyState.row;
if (value == null) {
row.getTable().setNull(columnInfo.lastConsumedMessageIndexIndex, row.getIndex());
return;
}
row.getTable().setLong(columnInfo.lastConsumedMessageIndexIndex, row.getIndex(), value);
} else {
proxyState.realm.checkIfValid();
if (value == null) {
proxyState.row.setNull(columnInfo.lastConsumedMessageIndexIndex);
return;
}
proxyState.row.setLong(columnInfo.lastConsumedMessageIndexIndex, (long) value);
}
}

@SuppressWarnings("cast")
@Override
public final ShortUser realmGet$user() {
proxyState.realm.checkIfValid();
// A null link returns null; otherwise the stored row index of the linked object is resolved into a
// ShortUser from the same realm.
if (proxyState.row.isNullLink(columnInfo.userIndex)) {
return null;
}
return (unnamed.ShortUser) proxyState.realm.get(ShortUser.class, proxyState.row.getLink(columnInfo.userIndex), Collections.<String>emptyList());
}

@Override
public final void realmSet$user(ShortUser value) {
if (proxyState.underConstruction) {
if (!proxyState.acceptDefaultValue) return;
// Fields listed in excludeFields are left untouched during construction.
if (proxyState.excludeFields.contains("user")) {
return;
}
// An unmanaged ShortUser is first copied into the realm, since the link stores the target's row
// index and so needs a row to point at.
if (value != null && !RealmObject.isManaged(value)) {
value = ((Realm) proxyState.realm).copyToRealm(value);
}
final Row row = proxyState.row;
if (value == null) {
row.nullifyLink(columnInfo.userIndex);
} else {
proxyState.checkValidObject(value);
row.getTable().setLink(columnInfo.userIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
}
return;
}
// After construction the value is cast to RealmObjectProxy to take its row index, so it must be
// managed; null removes the link.
proxyState.realm.checkIfValid();
if (value == null) {
proxyState.row.nullifyLink(columnInfo.userIndex);
return;
}
proxyState.checkValidObject(value);
proxyState.row.setLink(columnInfo.userIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
}

@SuppressWarnings("cast")
@Override
public final ChatChannel realmGet$chatChannel() {
proxyState.realm.checkIfValid();
if (proxyState.row.isNullLink(columnInfo.chatChannelIndex)) {
return null;
}
return (unnamed.ChatChannel) proxyState.realm.get(ChatChannel.class, proxyState.row.getLink(columnInfo.chatChannelIndex), Collections.<String>emptyList());
}

@Override
public final void realmSet$chatChannel(ChatChannel value) {
// Follows the same steps as realmSet$user, for the chatChannel link.
if (proxyState.underConstruction) {
if (!proxyState.acceptDefaultValue) return;
if (proxyState.excludeFields.contains("chatChannel")) {
return;
}
if (value != null && !RealmObject.isManaged(value)) {
value = ((Realm) proxyState.realm).copyToRealm(value);
}
final Row row = proxyState.row;
if (value == null) {
row.nullifyLink(columnInfo.chatChannelIndex);
} else {
proxyState.checkValidObject(value);
row.getTable().setLink(columnInfo.chatChannelIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
}
return;
}
proxyState.realm.checkIfValid();
if (value == null) {
proxyState.row.nullifyLink(columnInfo.chatChannelIndex);
return;
}
proxyState.checkValidObject(value);
proxyState.row.setLink(columnInfo.chatChannelIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
}

@SuppressWarnings("cast")
@Override
public final boolean realmGet$isAdmin() {
proxyState.realm.checkIfValid();
return (boolean) proxyState.row.getBoolean(columnInfo.isAdminIndex);
}

@Override
public final void realmSet$isAdmin(boolean value) {
if (proxyState.underConstruction) {
if (!proxyState.acceptDefaultValue) return;
final Row row = proxyState.row;
row.getTable().setBoolean(columnInfo.isAdminIndex, row.getIndex(), value);
} else {
proxyState.realm.checkIfValid();
proxyState.row.setBoolean(columnInfo.isAdminIndex, value);
}
}

@SuppressWarnings("cast")
@Override
public final boolean realmGet$isMember() {
proxyState.realm.checkIfValid();
return (boolean) proxyState.row.getBoolean(columnInfo.isMemberIndex);
}

@Override
public final void realmSet$isMember(boolean value) {
if (proxyState.underConstruction) {
if (!proxyState.acceptDefaultValue) return;
final Row row = proxyState.row;
row.getTable().setBoolean(columnInfo.isMemberIndex, row.getIndex(), value);
} else {
proxyState.realm.checkIfValid();
proxyState.row.setBoolean(columnInfo.isMemberIndex, value);
}
}

/**
 * Returns the schema built once in the static block; every caller gets the same instance.
 */
@SuppressWarnings("all")
public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
return expectedSchemaInfo;
}

/**
 * Each call resolves the indices again from the given schema, so the result matches that schema's
 * column layout.
 */
public static ChannelMemberColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
return new ChannelMemberColumnInfo(schemaInfo);
}

/**
 * Returns a managed ChannelMember for object. A proxy already in a realm at the same path on this
 * thread is returned unchanged, and one from another thread's realm is rejected. The cache maps
 * each source object to its managed copy, so an object reached twice, or through a cycle of links,
 * is copied once. With update true, an existing row with the same compositeId is overwritten;
 * otherwise, or when none matches, a new row is created.
 */
public static ChannelMember copyOrUpdate(Realm realm, ChannelMemberColumnInfo columnInfo, ChannelMember object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
if (object instanceof RealmObjectProxy) {
final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().realm;
if (otherRealm != null) {
if (otherRealm.thread != realm.thread) {
throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
" threads cannot be copied into this Realm instance.");
}
if (otherRealm.getPath().equals(realm.getPath())) {
return object;
}
}
}
// Fetched here so the proxy built for an existing row can receive that row through this thread's
// context.
final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
RealmObjectProxy cachedRealmObject = cache.get(object);
if (cachedRealmObject != null) {
return (ChannelMember) cachedRealmObject;
}

ChannelMember realmObject = null;
boolean canUpdate = update;
if (canUpdate) {
Table table = realm.getTable(ChannelMember.class);
long pkColumnIndex = columnInfo.compositeIdIndex;
String value = ((ChannelMemberRealmProxyInterface) object).realmGet$compositeId();
long rowIndex;
// A null key is looked up with findFirstNull, since findFirstString needs a value to match.
if (value == null) {
rowIndex = table.findFirstNull(pkColumnIndex);
} else {
rowIndex = table.findFirstString(pkColumnIndex, value);
}
// -1 means no row has this key, for example compositeId "a" on an empty table; the object is then
// created instead.
if (rowIndex == -1L) {
canUpdate = false;
} else {
try {
// The context is set before the constructor runs and cleared in finally, so a throwing constructor
// cannot leave a stale row on this thread.
objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
realmObject = new ChannelMemberRealmProxy();
// Cached before the links are copied, so a link chain that leads back to object returns this
// proxy.
cache.put(object, (RealmObjectProxy) realmObject);
} finally {
objectContext.clear();
}
}
}

// Every column, links included, is collected into the builder and written in one
// updateExistingObject call; linked objects not yet cached are copied or updated first, always
// with update set to true.
if (canUpdate) {
final Table table = realm.getTable(ChannelMember.class);
final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

ChannelMemberRealmProxyInterface realmObjectSource = (ChannelMemberRealmProxyInterface) object;
builder.addString(columnInfo.compositeIdIndex, realmObjectSource.realmGet$compositeId());
builder.addString(columnInfo.sidIndex, realmObjectSource.realmGet$sid());
builder.addInteger(columnInfo.userIdIndex, realmObjectSource.realmGet$userId());
builder.addInteger(columnInfo.lastConsumedMessageIndexIndex, realmObjectSource.realmGet$lastConsumedMessageIndex());
ShortUser userObj = realmObjectSource.realmGet$user();
if (userObj == null) {
builder.addNull(columnInfo.userIndex);
} else {
ShortUser cacheuser = (ShortUser) cache.get(userObj);
if (cacheuser != null) {
builder.addObject(columnInfo.userIndex, cacheuser);
} else {
builder.addObject(columnInfo.userIndex, ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.schema.getColumnInfo(ShortUser.class), userObj, true, cache, flags));
}
}
ChatChannel chatChannelObj = realmObjectSource.realmGet$chatChannel();
if (chatChannelObj == null) {
builder.addNull(columnInfo.chatChannelIndex);
} else {
ChatChannel cachechatChannel = (ChatChannel) cache.get(chatChannelObj);
if (cachechatChannel != null) {
builder.addObject(columnInfo.chatChannelIndex, cachechatChannel);
} else {
builder.addObject(columnInfo.chatChannelIndex, ChatChannelProxy.copyOrUpdate(realm, (ChatChannelProxy.ChatChannelColumnInfo) realm.schema.getColumnInfo(ChatChannel.class), chatChannelObj, true, cache, flags));
}
}
builder.addBoolean(columnInfo.isAdminIndex, realmObjectSource.realmGet$isAdmin());
builder.addBoolean(columnInfo.isMemberIndex, realmObjectSource.realmGet$isMember());

builder.updateExistingObject();
// The proxy built above already points at the row just updated.
return realmObject;
}

RealmObjectProxy cachedCopy = cache.get(object);
if (cachedCopy != null) {
return (ChannelMember) cachedCopy;
}

ChannelMemberRealmProxyInterface realmObjectSource = (ChannelMemberRealmProxyInterface) object;
Table table = realm.getTable(ChannelMember.class);
// Scalar columns, compositeId included, go into the builder so createNewObject adds the row with
// its key already set.
OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
builder.addString(columnInfo.compositeIdIndex, realmObjectSource.realmGet$compositeId());
builder.addString(columnInfo.sidIndex, realmObjectSource.realmGet$sid());
builder.addInteger(columnInfo.userIdIndex, realmObjectSource.realmGet$userId());
builder.addInteger(columnInfo.lastConsumedMessageIndexIndex, realmObjectSource.realmGet$lastConsumedMessageIndex());
builder.addBoolean(columnInfo.isAdminIndex, realmObjectSource.realmGet$isAdmin());
builder.addBoolean(columnInfo.isMemberIndex, realmObjectSource.realmGet$isMember());
UncheckedRow row = builder.createNewObject();

// Wraps the new row in a proxy by setting this thread's context around the constructor.
final BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
newObjectContext.set(realm, row, realm.getSchema().getColumnInfo(ChannelMember.class), false, Collections.<String> emptyList());
ChannelMemberRealmProxy realmObjectCopy = new ChannelMemberRealmProxy();
newObjectContext.clear();
// Cached before links are copied, so a cycle back to object ends at this copy instead of creating
// another row.
cache.put(object, realmObjectCopy);

// Links are set after the row exists so that linked objects can be copied too
ShortUser userObj = realmObjectSource.realmGet$user();
if (userObj == null) {
// The proxy has finished construction, so these setter calls take the managed branch and need
// managed values; cached copies or copyOrUpdate supply them.
realmObjectCopy.realmSet$user(null);
} else {
ShortUser cacheuser = (ShortUser) cache.get(userObj);
if (cacheuser != null) {
realmObjectCopy.realmSet$user(cacheuser);
} else {
// Nested copies here use the caller's update flag, while the update path above passes true.
realmObjectCopy.realmSet$user(ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.schema.getColumnInfo(ShortUser.class), userObj, update, cache, flags));
}
}
ChatChannel chatChannelObj = realmObjectSource.realmGet$chatChannel();
if (chatChannelObj == null) {
realmObjectCopy.realmSet$chatChannel(null);
} else {
ChatChannel cachechatChannel = (ChatChannel) cache.get(chatChannelObj);
if (cachechatChannel != null) {
realmObjectCopy.realmSet$chatChannel(cachechatChannel);
} else {
realmObjectCopy.realmSet$chatChannel(ChatChannelProxy.copyOrUpdate(realm, (ChatChannelProxy.ChatChannelColumnInfo) realm.schema.getColumnInfo(ChatChannel.class), chatChannelObj, update, cache, flags));
}
}
return realmObjectCopy;
}

@Override
public final String toString() {
// An invalid object is described as "Invalid object" without reading any column.
if (!RealmObject.isValid(this)) {
return "Invalid object";
}
StringBuilder stringBuilder = new StringBuilder("ChannelMember = proxy[");
stringBuilder.append("{compositeId:");
stringBuilder.append(realmGet$compositeId() != null ? realmGet$compositeId() : "null");
stringBuilder.append("}");
stringBuilder.append(",");
stringBuilder.append("{sid:");
stringBuilder.append(realmGet$sid() != null ? realmGet$sid() : "null");
stringBuilder.append("}");
stringBuilder.append(",");
stringBuilder.append("{userId:");
stringBuilder.append(realmGet$userId());
stringBuilder.append("}");
stringBuilder.append(",");
stringBuilder.append("{lastConsumedMessageIndex:");
stringBuilder.append(realmGet$lastConsumedMessageIndex() != null ? realmGet$lastConsumedMessageIndex() : "null");
stringBuilder.append("}");
stringBuilder.append(",");
stringBuilder.append("{user:");
// Links appear only as their type name, so printing never follows them into other objects.
stringBuilder.append(realmGet$user() != null ? "ShortUser" : "null");
stringBuilder.append("}");
stringBuilder.append(",");
stringBuilder.append("{chatChannel:");
stringBuilder.append(realmGet$chatChannel() != null ? "ChatChannel" : "null");
stringBuilder.append("}");
stringBuilder.append(",");
stringBuilder.append("{isAdmin:");
stringBuilder.append(realmGet$isAdmin());
stringBuilder.append("}");
stringBuilder.append(",");
stringBuilder.append("{isMember:");
stringBuilder.append(realmGet$isMember());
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
// Identity is the realm path, table name and row index, the same three values equals compares, so
// two proxies on one row hash alike.
String realmName = proxyState.realm.getPath();
String tableName = proxyState.row.getTable().getName();
long rowIndex = proxyState.row.getIndex();

int result = 17;
result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
// Folds the 64-bit index into an int by XORing its upper half into the lower; index 5 gives 5, and
// 2^32 gives 1.
result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
return result;
}

@Override
public final boolean equals(Object o) {
if (this == o) return true;
// Only another ChannelMemberRealmProxy can be equal; a plain ChannelMember never is.
if (o == null || getClass() != o.getClass()) return false;

ChannelMemberRealmProxy aChannelMember = (ChannelMemberRealmProxy)o;

String path = proxyState.realm.getPath();
String otherPath = aChannelMember.proxyState.realm.getPath();
// Paths are compared null-safely: two null paths count as equal.
if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

String tableName = proxyState.row.getTable().getName();
String otherTableName = aChannelMember.proxyState.row.getTable().getName();
if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

if (proxyState.row.getIndex() != aChannelMember.proxyState.row.getIndex()) return false;

return true;
}

}
