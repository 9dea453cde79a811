/*
 * Maps one row of the OrganizationScoreboard table onto a UserGroup that holds an integer id and a
 * list of links to ShortUser rows. Proxies bind to their Realm and row through the per-thread
 * object context, and OrganizationScoreboardColumnInfo supplies the two column indices every
 * accessor uses. copyOrUpdate chooses between reusing the row with the same id and adding a new
 * one, and hands off to update or insert. Both copy each linked ShortUser through a shared cache,
 * so an object reached twice is copied once.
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

public final class OrganizationScoreboardRealmProxy extends UserGroup
    implements OrganizationScoreboardRealmProxyInterface, RealmObjectProxy {

  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  private ProxyState<UserGroup> proxyState;
  private OrganizationScoreboardColumnInfo columnInfo;
  /**
   * Null until the first realmGet$users call, then reused by every later call on this proxy.
   */
  private RealmList<ShortUser> usersList;

  public static final class OrganizationScoreboardColumnInfo extends ColumnInfo {
    long idIndex;
    long usersIndex;
    long maxColumnIndexValue;

    OrganizationScoreboardColumnInfo(OsSchemaInfo schemaInfo) {
      // Capacity of two matches the id and users columns registered below.
      super(2);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OrganizationScoreboard");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.usersIndex = addColumnDetails("users", "users", objectSchemaInfo);
      this.maxColumnIndexValue = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
    }

    @Override
    public final void copy(ColumnInfo src, ColumnInfo dst) {
      final OrganizationScoreboardColumnInfo srcInfo = (OrganizationScoreboardColumnInfo) src;
      final OrganizationScoreboardColumnInfo dstInfo = (OrganizationScoreboardColumnInfo) dst;
      dstInfo.idIndex = srcInfo.idIndex;
      dstInfo.usersIndex = srcInfo.usersIndex;
      dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
    }
  }

  public OrganizationScoreboardRealmProxy() {
    // As in the Organization proxy, proxyState must be set before this body runs; ending
    // construction makes setters write to the row directly.
    proxyState.setConstructionFinished();
  }

  @Override
  public final void realm$injectObjectContext() {
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    columnInfo = (OrganizationScoreboardColumnInfo) context.columnInfo;
    proxyState = new ProxyState<UserGroup>(this);
    proxyState.realm = context.realm;
    proxyState.row = context.row;
    proxyState.acceptDefaultValue = context.acceptDefaultValue;
    proxyState.excludeFields = context.excludeFields;
  }

  @Override
  public final long realmGet$id() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getLong(columnInfo.idIndex);
  }

  @Override
  public final void realmSet$id(long value) {
    if (proxyState.underConstruction) {
      // default value of the primary key is always ignored.
      return;
    }

    // This is a Primary Key, so the row must match what's already in the Realm
    proxyState.realm.checkIfValid();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  public final RealmList<ShortUser> realmGet$users() {
    proxyState.realm.checkIfValid();
    // use the cached value if available
    if (usersList != null) {
      return usersList;
    } else {
      OsList osList = proxyState.row.getModelList(columnInfo.usersIndex);
      usersList = new RealmList<ShortUser>(ShortUser.class, osList, proxyState.realm);
      return usersList;
    }
  }

  @Override
  public final void realmSet$users(RealmList<ShortUser> value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      if (proxyState.excludeFields.contains("users")) {
        return;
      }
      // Only managed rows can be linked, so an unmanaged list is rebuilt with each unmanaged item
      // copied into this Realm first; null and already managed items are kept as they are.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.realm;
        final RealmList<ShortUser> original = value;
        value = new RealmList<ShortUser>();
        for (ShortUser item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    proxyState.realm.checkIfValid();
    OsList usersOsList = proxyState.row.getModelList(columnInfo.usersIndex);
    // With 3 links stored and 3 given, slot i is repointed for each i. With 2 given, all links are
    // removed and the 2 appended. A null value removes all links and stops there, leaving the list
    // empty.
    if (value != null && value.size() == OsList.nativeSize(usersOsList.nativePtr)) {
      // Lists of equal length: overwrite each element in place.
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        ShortUser linkedObject = value.get(i);
        // Each item is checked before its row index is linked, so the write fails on the first
        // item that checkValidObject rejects.
        proxyState.checkValidObject(linkedObject);
        usersOsList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
      }
    } else {
      OsList.nativeRemoveAll(usersOsList.nativePtr);
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        ShortUser linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        usersOsList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
      }
    }
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Two persisted properties and no computed ones; users is a list linking to the ShortUser
    // table.
    final OsObjectSchemaInfo.Builder objectSchemaInfo = new OsObjectSchemaInfo.Builder("OrganizationScoreboard", 2, 0);
    objectSchemaInfo.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
    objectSchemaInfo.addPersistedLinkProperty("users", RealmFieldType.LIST, "ShortUser");
    return objectSchemaInfo.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static OrganizationScoreboardColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new OrganizationScoreboardColumnInfo(schemaInfo);
  }

  /**
   * Returns a managed UserGroup. An object already in this Realm on the same thread is returned as
   * is, one from another thread throws, and a cached copy is reused. With update true and a
   * matching id, the existing row is wrapped and passed to update; every other case goes to
   * insert.
   */
  public static UserGroup copyOrUpdate(Realm realm,
      OrganizationScoreboardColumnInfo columnInfo, UserGroup object, boolean update,
      Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().realm != null) {
        BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
    if (cachedRealmObject != null) {
      return (UserGroup) cachedRealmObject;
    }

    UserGroup realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(UserGroup.class);
      long pkColumnIndex = columnInfo.idIndex;
      long rowIndex = table.findFirstLong(pkColumnIndex, ((OrganizationScoreboardRealmProxyInterface) object).realmGet$id());
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          // Set just long enough to construct the proxy over the found row; finally clears it even
          // if construction throws.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new OrganizationScoreboardRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : insert(realm, columnInfo, object, update, cache, flags);
  }

  private static UserGroup insert(Realm realm, OrganizationScoreboardColumnInfo columnInfo,
      UserGroup newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Returns the copy already made for newObject earlier in this operation.
    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
    if (cachedRealmObject != null) {
      return (UserGroup) cachedRealmObject;
    }

    OrganizationScoreboardRealmProxyInterface organizationScoreboardRealmProxyInterface = (OrganizationScoreboardRealmProxyInterface) newObject;
    Table table = realm.getTable(UserGroup.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

    // Add all non-"object reference" fields
    builder.addInteger(columnInfo.idIndex, organizationScoreboardRealmProxyInterface.realmGet$id());

    // Create the underlying object and cache it before setting any object/objectlist references
    // This will allow us to break any circular dependencies by using the object cache.
    UncheckedRow row = builder.createNewObject();
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(UserGroup.class), false, Collections.<String>emptyList());
    OrganizationScoreboardRealmProxy realmObjectCopy = new OrganizationScoreboardRealmProxy();
    objectContext.clear();
    cache.put(newObject, realmObjectCopy);

    // Finally add all fields that reference other Realm Objects, either directly or through a list
    RealmList<ShortUser> usersList = organizationScoreboardRealmProxyInterface.realmGet$users();
    if (usersList != null) {
      // The new row's list is cleared before appending, so it ends up holding exactly the source
      // items in their order.
      RealmList<ShortUser> usersManagedCopy = realmObjectCopy.realmGet$users();
      usersManagedCopy.clear();
      for (int i = 0; i < usersList.size(); i++) {
        ShortUser usersItem = usersList.get(i);
        ShortUser cacheshortUser = (ShortUser) cache.get(usersItem);
        if (cacheshortUser != null) {
          usersManagedCopy.add(cacheshortUser);
        } else {
          // Items not yet copied go through ShortUserRealmProxy.copyOrUpdate with the same update
          // flag this call received.
          usersManagedCopy.add(ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.schema.getColumnInfo(ShortUser.class), usersItem, update, cache, flags));
        }
      }
    }

    return realmObjectCopy;
  }

  /**
   * Rewrites the users column wholesale and returns realmObject, the proxy already bound to the
   * row. Each item comes from the cache or from ShortUserRealmProxy.copyOrUpdate with update
   * forced to true. A null source list writes an empty list, which removes every existing link.
   */
  private static UserGroup update(Realm realm, OrganizationScoreboardColumnInfo columnInfo,
      UserGroup realmObject, UserGroup newObject, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    OrganizationScoreboardRealmProxyInterface organizationScoreboardRealmProxyInterface = (OrganizationScoreboardRealmProxyInterface) newObject;
    Table table = realm.getTable(UserGroup.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
    builder.addInteger(columnInfo.idIndex, organizationScoreboardRealmProxyInterface.realmGet$id());

    RealmList<ShortUser> usersList = organizationScoreboardRealmProxyInterface.realmGet$users();
    if (usersList != null) {
      RealmList<ShortUser> usersManagedCopy = new RealmList<ShortUser>();
      for (int i = 0; i < usersList.size(); i++) {
        ShortUser usersItem = usersList.get(i);
        ShortUser cacheshortUser = (ShortUser) cache.get(usersItem);
        if (cacheshortUser != null) {
          usersManagedCopy.add(cacheshortUser);
        } else {
          usersManagedCopy.add(ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.schema.getColumnInfo(ShortUser.class), usersItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo.usersIndex, usersManagedCopy);
    } else {
      builder.addObjectList(columnInfo.usersIndex, new RealmList<ShortUser>());
    }

    builder.updateExistingObject();
    return realmObject;
  }

  @Override
  public final String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("OrganizationScoreboard = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{users:");
    stringBuilder.append("RealmList<ShortUser>[").append(realmGet$users().size()).append("]");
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
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    OrganizationScoreboardRealmProxy aOrganizationScoreboard = (OrganizationScoreboardRealmProxy)o;

    String path = proxyState.realm.getPath();
    String otherPath = aOrganizationScoreboard.proxyState.realm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.row.getTable().getName();
    String otherTableName = aOrganizationScoreboard.proxyState.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.row.getIndex() != aOrganizationScoreboard.proxyState.row.getIndex()) return false;

    return true;
  }

}
