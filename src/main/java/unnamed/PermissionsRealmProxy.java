/*
 * Maps a Permissions model with three required boolean columns onto a Realm table row.
 * PermissionsColumnInfo resolves each column's index from the schema, and the proxy reads and
 * writes through those indices on the row held in proxyState. copyOrUpdate builds a new row from a
 * source Permissions unless it is already managed by this Realm path or already cached. Before
 * constructing the proxy, it sets the thread's object context so realm$injectObjectContext can
 * bind the proxy to that row, and it clears the context afterwards. equals and hashCode identify a
 * proxy by Realm path, table name and row index, not by field values.
 */
package unnamed;

import io.realm.RealmFieldType;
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
 * A managed proxy is only usable after realm$injectObjectContext has filled proxyState, because
 * every getter and setter dereferences proxyState and columnInfo with no null check.
 */
public final class PermissionsRealmProxy extends Permissions
    implements RealmObjectProxy, PermissionsRealmProxyInterface {

  /**
   * Holds the column index for each field, looked up by name in the "Permissions" object schema; a
   * proxy takes its instance from the thread's object context.
   */
  public static final class PermissionsColumnInfo extends ColumnInfo {
    long deleteColIndex;
    long updateColIndex;
    long reportColIndex;
    /**
     * Passed to OsObjectBuilder in copyOrUpdate as the highest column index the builder must hold.
     */
    long maxColumnIndexValue;

    PermissionsColumnInfo(OsSchemaInfo schemaInfo) {
      // Sizes the column map for the three fields added below.
      super(3);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Permissions");
      // Each call looks up the column by its schema name and returns its index; the Java field
      // name and the schema name are the same here.
      this.deleteColIndex = addColumnDetails("delete", "delete", objectSchemaInfo);
      this.updateColIndex = addColumnDetails("update", "update", objectSchemaInfo);
      this.reportColIndex = addColumnDetails("report", "report", objectSchemaInfo);
      this.maxColumnIndexValue = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
    }

    @Override
    public final void copy(final ColumnInfo rawSrc, final ColumnInfo rawDst) {
      final PermissionsColumnInfo src = (PermissionsColumnInfo) rawSrc;
      final PermissionsColumnInfo dst = (PermissionsColumnInfo) rawDst;
      dst.deleteColIndex = src.deleteColIndex;
      dst.updateColIndex = src.updateColIndex;
      dst.reportColIndex = src.reportColIndex;
      dst.maxColumnIndexValue = src.maxColumnIndexValue;
    }
  }

  /**
   * Both fields stay null until realm$injectObjectContext runs, and nothing else in this class
   * assigns them.
   */
  private PermissionsColumnInfo columnInfo;
  private ProxyState<Permissions> proxyState;

  /**
   * proxyState must already be set when this runs, since it is dereferenced with no null check;
   * copyOrUpdate arranges this by filling the thread's object context right before calling new.
   * Marking construction finished ends the window in which setters write defaults straight to the
   * table.
   */
  public PermissionsRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public final void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (PermissionsColumnInfo) context.columnInfo;
    this.proxyState = new ProxyState<Permissions>(this);
    proxyState.realm = context.realm;
    proxyState.row = context.row;
    proxyState.acceptDefaultValue = context.acceptDefaultValue;
    proxyState.excludeFields = context.excludeFields;
  }

  @SuppressWarnings("cast")
  @Override
  public final boolean realmGet$delete() {
    proxyState.realm.checkIfValid();
    return (boolean) proxyState.row.getBoolean(columnInfo.deleteColIndex);
  }

  @Override
  public final void realmSet$delete(boolean value) {
    if (proxyState.underConstruction) {
      // Still being constructed: write a default value straight into the table
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().setBoolean(columnInfo.deleteColIndex, row.getIndex(), value);
      return;
    }

    proxyState.realm.checkIfValid();
    proxyState.row.setBoolean(columnInfo.deleteColIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public final boolean realmGet$update() {
    proxyState.realm.checkIfValid();
    return (boolean) proxyState.row.getBoolean(columnInfo.updateColIndex);
  }

  @Override
  public final void realmSet$update(boolean value) {
    if (proxyState.underConstruction) {
      // Still being constructed: write a default value straight into the table
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().setBoolean(columnInfo.updateColIndex, row.getIndex(), value);
      return;
    }

    proxyState.realm.checkIfValid();
    proxyState.row.setBoolean(columnInfo.updateColIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public final boolean realmGet$report() {
    proxyState.realm.checkIfValid();
    return (boolean) proxyState.row.getBoolean(columnInfo.reportColIndex);
  }

  @Override
  public final void realmSet$report(boolean value) {
    if (proxyState.underConstruction) {
      // Still being constructed: write a default value straight into the table
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().setBoolean(columnInfo.reportColIndex, row.getIndex(), value);
      return;
    }

    proxyState.realm.checkIfValid();
    proxyState.row.setBoolean(columnInfo.reportColIndex, value);
  }

  /**
   * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static PermissionsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new PermissionsColumnInfo(schemaInfo);
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Declares three persisted properties and no computed ones. Each boolean below is neither a
    // primary key nor indexed, and each is required, so its column cannot hold null.
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Permissions", 3, 0);
    builder.addPersistedProperty("delete", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("update", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("report", RealmFieldType.BOOLEAN, false, false, true);
    return builder.build();
  }

  /**
   * If object already belongs to a Realm with this path, it is returned unchanged. If its Realm
   * belongs to another thread, this throws. Otherwise the three booleans are copied into a new
   * row. With no primary key, each uncached source adds a row; cache makes repeated references
   * share one copy.
   */
  public static Permissions copyOrUpdate(Realm realm, PermissionsColumnInfo columnInfo, Permissions object, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Only a proxy can already be managed; any other Permissions goes straight to the cache lookup
    // and the copy.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy objectProxy = (RealmObjectProxy)object;
      BaseRealm otherRealm = objectProxy.realmGet$proxyState().realm;
      if (otherRealm != null) {
        // Compared by thread, so a Realm with another configuration on this thread is copied.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Permissions) cachedRealmObject;
    }
    cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Permissions) cachedRealmObject;
    } else {
      // The cast needs the source to implement PermissionsRealmProxyInterface; a source that does
      // not makes it throw ClassCastException.
      PermissionsRealmProxyInterface source = (PermissionsRealmProxyInterface) object;
      Table table = realm.getTable(Permissions.class);
      OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

      // Add all non-"object reference" fields
      builder.addBoolean(columnInfo.deleteColIndex, source.realmGet$delete());
      builder.addBoolean(columnInfo.updateColIndex, source.realmGet$update());
      builder.addBoolean(columnInfo.reportColIndex, source.realmGet$report());

      // Inserts the row holding the three booleans added above and returns a handle to it.
      UncheckedRow uncheckedRow = builder.createNewObject();
      // The proxy constructor reads this thread-local context, so it must be set just before new
      // and cleared just after; otherwise a later construction on this thread would bind to the
      // same row.
      BaseRealm.RealmObjectContext objectContext2 = BaseRealm.objectContext.get();
      objectContext2.set(realm, uncheckedRow, realm.getSchema().getColumnInfo(Permissions.class), false, Collections.<String> emptyList());
      PermissionsRealmProxy realmObjectCopy = new PermissionsRealmProxy();
      objectContext2.clear();
      cache.put(object, realmObjectCopy);
      return realmObjectCopy;

    }
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public final String toString() {
    // An invalid object, such as one whose row was deleted, gives "Invalid object" without calling
    // the getters. Otherwise a row with delete true and the others false prints as Permissions =
    // proxy[{delete:true},{update:false},{report:false}].
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("Permissions = proxy[");
    stringBuilder.append("{");
    stringBuilder.append("delete:");
    stringBuilder.append(realmGet$delete());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{");
    stringBuilder.append("update:");
    stringBuilder.append(realmGet$update());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{");
    stringBuilder.append("report:");
    stringBuilder.append(realmGet$report());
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

    PermissionsRealmProxy anotherPermissions = (PermissionsRealmProxy)o;

    String path = proxyState.realm.getPath();
    String otherPath = anotherPermissions.proxyState.realm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.row.getTable().getName();
    String otherTableName = anotherPermissions.proxyState.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.row.getIndex() != anotherPermissions.proxyState.row.getIndex()) return false;

    return true;
  }

}
