/*
 * Maps one row of the Organization table onto a Space object, so every getter and setter reads or
 * writes that row instead of Java fields. A proxy is bound to its Realm, row and column indices by
 * realm$injectObjectContext. That method takes them from the per-thread object context, which
 * callers set just before constructing the proxy and clear afterwards. OrganizationColumnInfo
 * resolves each property name to a column index, and all accessors index the row with it.
 * copyOrUpdate turns a Space into a managed proxy, either reusing the row whose id matches or
 * building a new row, and records the result in a cache keyed by the source object.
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

/**
 * Setters behave in two modes: while proxyState.underConstruction is true, a value is written
 * straight through the table only when acceptDefaultValue is set and is dropped otherwise; after
 * construction, the Realm is checked and the bound row is written.
 */
public final class OrganizationRealmProxy extends Space
    implements OrganizationRealmProxyInterface, RealmObjectProxy {

  /**
   * Built once when the class loads and handed out by getExpectedObjectSchemaInfo; it describes
   * the eight persisted columns this proxy reads and writes.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Null until realm$injectObjectContext runs; it carries the Realm, the bound row and the
   * construction flags that every accessor consults.
   */
  private ProxyState<Space> proxyState;
  /**
   * Column indices taken from the object context at injection; every accessor reads and writes the
   * row at these positions.
   */
  private OrganizationColumnInfo columnInfo;

  /**
   * Holds the column index of each Organization property, plus the highest column index, which
   * sizes every OsObjectBuilder created in copyOrUpdate.
   */
  public static final class OrganizationColumnInfo extends ColumnInfo {
    long idIndex;
    long nameIndex;
    long pathIndex;
    long labelIndex;
    long usersNumberIndex;
    long statusIndex;
    long createdAtIndex;
    long updatedAtIndex;
    long maxColumnIndexValue;

    OrganizationColumnInfo(OsSchemaInfo schemaInfo) {
      // Capacity of eight matches the eight addColumnDetails calls below.
      super(8);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Organization");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
      this.pathIndex = addColumnDetails("path", "path", objectSchemaInfo);
      this.labelIndex = addColumnDetails("label", "label", objectSchemaInfo);
      this.usersNumberIndex = addColumnDetails("usersNumber", "usersNumber", objectSchemaInfo);
      this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
      this.createdAtIndex = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
      this.updatedAtIndex = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
      // Read from the native schema so that builders built with this value have a slot for every
      // column index.
      this.maxColumnIndexValue = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
    }

    @Override
    public final void copy(ColumnInfo src, ColumnInfo dst) {
      final OrganizationColumnInfo srcInfo = (OrganizationColumnInfo) src;
      final OrganizationColumnInfo dstInfo = (OrganizationColumnInfo) dst;
      dstInfo.idIndex = srcInfo.idIndex;
      dstInfo.nameIndex = srcInfo.nameIndex;
      dstInfo.pathIndex = srcInfo.pathIndex;
      dstInfo.labelIndex = srcInfo.labelIndex;
      dstInfo.usersNumberIndex = srcInfo.usersNumberIndex;
      dstInfo.statusIndex = srcInfo.statusIndex;
      dstInfo.createdAtIndex = srcInfo.createdAtIndex;
      dstInfo.updatedAtIndex = srcInfo.updatedAtIndex;
      dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
    }
  }

  /**
   * proxyState must already be non-null when this body runs, or the call throws
   * NullPointerException; finishing construction switches every setter from default-value handling
   * to validated writes on the row.
   */
  public OrganizationRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public final void realm$injectObjectContext() {
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    columnInfo = (OrganizationColumnInfo) context.columnInfo;
    proxyState = new ProxyState<Space>(this);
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
    // Every call after construction reaches this throw, even when value equals the key already
    // stored.
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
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
      final Row row$realm = proxyState.row;
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.nameIndex,
            row$realm.getIndex());
      } else {
        row$realm.getTable().setString(columnInfo.nameIndex,
            row$realm.getIndex(), value);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.nameIndex);
      return;
    }
    proxyState.row.setString(columnInfo.nameIndex, value);
  }

  @Override
  public final String realmGet$path() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.pathIndex);
  }

  @Override
  public final void realmSet$path(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row$realm = proxyState.row;
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.pathIndex,
            row$realm.getIndex());
      } else {
        row$realm.getTable().setString(columnInfo.pathIndex,
            row$realm.getIndex(), value);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.pathIndex);
      return;
    }
    proxyState.row.setString(columnInfo.pathIndex, value);
  }

  @Override
  public final String realmGet$label() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.labelIndex);
  }

  @Override
  public final void realmSet$label(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row$realm = proxyState.row;
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.labelIndex,
            row$realm.getIndex());
      } else {
        row$realm.getTable().setString(columnInfo.labelIndex,
            row$realm.getIndex(), value);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.labelIndex);
      return;
    }
    proxyState.row.setString(columnInfo.labelIndex, value);
  }

  @Override
  public final long realmGet$usersNumber() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getLong(columnInfo.usersNumberIndex);
  }

  @Override
  public final void realmSet$usersNumber(long value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row$realm = proxyState.row;
      row$realm.getTable().setLong(columnInfo.usersNumberIndex,
          row$realm.getIndex(), value);
      return;
    }
    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.usersNumberIndex, value);
  }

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
      final Row row$realm = proxyState.row;
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.statusIndex,
            row$realm.getIndex());
      } else {
        row$realm.getTable().setString(columnInfo.statusIndex,
            row$realm.getIndex(), value);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.statusIndex);
      return;
    }
    proxyState.row.setString(columnInfo.statusIndex, value);
  }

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
      final Row row$realm = proxyState.row;
      row$realm.getTable().setLong(columnInfo.createdAtIndex,
          row$realm.getIndex(), value);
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
      final Row row$realm = proxyState.row;
      row$realm.getTable().setLong(columnInfo.updatedAtIndex,
          row$realm.getIndex(), value);
      return;
    }
    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.updatedAtIndex, value);
  }

  /**
   * Declares eight persisted and zero computed properties; the three flags after the type mark
   * primary key, indexed and required, so id is all three, the four strings are nullable and the
   * three other longs are required.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    final OsObjectSchemaInfo.Builder objectSchemaInfo = new OsObjectSchemaInfo.Builder("Organization", 8, 0);
    objectSchemaInfo.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
    objectSchemaInfo.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
    objectSchemaInfo.addPersistedProperty("path", RealmFieldType.STRING, false, false, false);
    objectSchemaInfo.addPersistedProperty("label", RealmFieldType.STRING, false, false, false);
    objectSchemaInfo.addPersistedProperty("usersNumber", RealmFieldType.INTEGER, false, false, true);
    objectSchemaInfo.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
    objectSchemaInfo.addPersistedProperty("createdAt", RealmFieldType.INTEGER, false, false, true);
    objectSchemaInfo.addPersistedProperty("updatedAt", RealmFieldType.INTEGER, false, false, true);
    return objectSchemaInfo.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves the column indices against the schema passed in, building a new
   * OrganizationColumnInfo on each call.
   */
  public static OrganizationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new OrganizationColumnInfo(schemaInfo);
  }

  /**
   * Returns a managed Space for object. With update true and a source id of 42 already stored at
   * row 7, a proxy over row 7 is returned after all eight columns are overwritten. With no match,
   * or with update false, a new row is built from the source values and wrapped.
   */
  public static Space copyOrUpdate(Realm realm, OrganizationColumnInfo columnInfo,
      Space object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().realm != null) {
        BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
        // Owning threads are compared, so an object from another thread is rejected before any
        // copy is attempted.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same thread and same file means the object already lives in this Realm, so it is
        // returned without copying.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps each source object to one managed copy, so an object met twice in one
    // operation is copied once.
    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
    if (cachedRealmObject != null) {
      return (Space) cachedRealmObject;
    }

    Space realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(Space.class);
      long pkColumnIndex = columnInfo.idIndex;
      // Looks up the row by primary key; NO_MATCH switches to the insert path below.
      long rowIndex = table.findFirstLong(pkColumnIndex, ((OrganizationRealmProxyInterface) object).realmGet$id());
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          // The context must be set before the proxy is constructed because the proxy binds from
          // it; finally clears it even if construction throws, so a later proxy on this thread
          // can't pick up this row.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new OrganizationRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    if (canUpdate) {
      // Overwrite the existing row with the values of the given object
      OrganizationRealmProxyInterface realmObjectSource = (OrganizationRealmProxyInterface) object;
      Table table = realm.getTable(Space.class);
      // Every column, including the unchanged id, is collected in the builder, and
      // updateExistingObject then applies them together to the stored object.
      OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
      builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
      builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
      builder.addString(columnInfo.pathIndex, realmObjectSource.realmGet$path());
      builder.addString(columnInfo.labelIndex, realmObjectSource.realmGet$label());
      builder.addInteger(columnInfo.usersNumberIndex, realmObjectSource.realmGet$usersNumber());
      builder.addString(columnInfo.statusIndex, realmObjectSource.realmGet$status());
      builder.addInteger(columnInfo.createdAtIndex, realmObjectSource.realmGet$createdAt());
      builder.addInteger(columnInfo.updatedAtIndex, realmObjectSource.realmGet$updatedAt());
      builder.updateExistingObject();
      return realmObject;
    }

    RealmObjectProxy cachedObject = (RealmObjectProxy) cache.get(object);
    if (cachedObject != null) {
      return (Space) cachedObject;
    }
    OrganizationRealmProxyInterface newObject = (OrganizationRealmProxyInterface) object;
    Table table = realm.getTable(Space.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
    builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());
    builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
    builder.addString(columnInfo.pathIndex, newObject.realmGet$path());
    builder.addString(columnInfo.labelIndex, newObject.realmGet$label());
    builder.addInteger(columnInfo.usersNumberIndex, newObject.realmGet$usersNumber());
    builder.addString(columnInfo.statusIndex, newObject.realmGet$status());
    builder.addInteger(columnInfo.createdAtIndex, newObject.realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtIndex, newObject.realmGet$updatedAt());
    // The row is inserted first so the object context below can point the new proxy at it.
    UncheckedRow row = builder.createNewObject();
    final BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
    newObjectContext.set(realm, row, realm.getSchema().getColumnInfo(Space.class), false, Collections.<String>emptyList());
    OrganizationRealmProxy realmObjectCopy = new OrganizationRealmProxy();
    // Cleared right after the proxy binds, so no later construction on this thread reuses this
    // row.
    newObjectContext.clear();
    // Caching the copy makes a repeated copy of the same source within this operation return this
    // proxy.
    cache.put(object, realmObjectCopy);
    return realmObjectCopy;
  }

  @Override
  public final String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("Organization = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{path:");
    stringBuilder.append(realmGet$path() != null ? realmGet$path() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{label:");
    stringBuilder.append(realmGet$label() != null ? realmGet$label() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{usersNumber:");
    stringBuilder.append(realmGet$usersNumber());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{status:");
    stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{createdAt:");
    stringBuilder.append(realmGet$createdAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{updatedAt:");
    stringBuilder.append(realmGet$updatedAt());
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
    OrganizationRealmProxy aOrganization = (OrganizationRealmProxy)o;

    String path = proxyState.realm.getPath();
    String otherPath = aOrganization.proxyState.realm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.row.getTable().getName();
    String otherTableName = aOrganization.proxyState.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.row.getIndex() != aOrganization.proxyState.row.getIndex()) return false;

    return true;
  }

}
