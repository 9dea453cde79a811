/*
 * Binds a Community object to a row of the table described by the "Location" schema, reading and
 * writing eight columns directly through that row. createExpectedObjectSchemaInfo builds the
 * expected schema once, and LocationColumnInfo maps each property name to its column index.
 * copyOrUpdate either finds an existing row by id and overwrites it through update, or inserts a
 * new row through copy. Both bind the proxy by setting the object context before the constructor
 * and clearing it afterwards. A shared cache maps each source object to its managed proxy within
 * one copy operation.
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
 * Proxy for a stored Community row; accessors go to the bound row, not Java fields.
 */
public final class LocationRealmProxy extends Community
    implements LocationInterface, RealmObjectProxy {
  /**
   * Created once at class load and returned by getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
  /**
   * Unset until realm$injectObjectContext binds the proxy; all accessors depend on it.
   */
  private ProxyState<Community> proxyState;
  private LocationColumnInfo columnInfo;

  public LocationRealmProxy() {
    // Needs proxyState bound already; from here on, setters validate the Realm and write to the
    // row instead of taking the construction path.
    proxyState.setConstructionFinished();
  }

  /**
   * Copies realm, row, column info and construction flags from the object context that
   * copyOrUpdate or copy set just before constructing the proxy.
   */
  @SuppressWarnings("all")
  public final void realm$injectObjectContext() {
    // A bound proxy keeps its first binding; later calls do nothing.
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
    this.columnInfo = (LocationColumnInfo) context.columnInfo;
    this.proxyState = new ProxyState<Community>(this);
    this.proxyState.realm = context.realm;
    this.proxyState.row = context.row;
    this.proxyState.acceptDefaultValue = context.acceptDefaultValue;
    this.proxyState.excludeFields = context.excludeFields;
  }

  public final long realmGet$id() {
    // Each getter validates the Realm, then reads the current value from the bound row, so no
    // value is held in the object.
    this.proxyState.realm.checkIfValid();
    return this.proxyState.row.getLong(this.columnInfo.idColumn);
  }

  public final void realmSet$id(long value) {
    // The primary key may only be set while the object is being constructed.
    if (!this.proxyState.underConstruction) {
      // The Realm is validated before the error is thrown; during construction the call does
      // nothing, since copy already wrote id through the builder.
      this.proxyState.realm.checkIfValid();
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  public final String realmGet$name() {
    this.proxyState.realm.checkIfValid();
    return this.proxyState.row.getString(this.columnInfo.nameColumn);
  }

  public final void realmSet$name(String value) {
    // While constructing, a write is kept only if acceptDefaultValue is set, which copy and
    // copyOrUpdate never set; a kept write goes through the table by row index.
    if (this.proxyState.underConstruction) {
      if (!this.proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = this.proxyState.row;
      // Null is stored as a null cell; the schema marks name as not required, so this is allowed.
      if (value == null) {
        row.getTable().setNull(this.columnInfo.nameColumn, row.getIndex());
      } else {
        row.getTable().setString(this.columnInfo.nameColumn, row.getIndex(), value);
      }
    } else {
      // After construction, the Realm is validated and either null or the string is written to the
      // row.
      this.proxyState.realm.checkIfValid();
      if (value == null) {
        this.proxyState.row.setNull(this.columnInfo.nameColumn);
      } else {
        this.proxyState.row.setString(this.columnInfo.nameColumn, value);
      }
    }
  }

  public final String realmGet$path() {
    this.proxyState.realm.checkIfValid();
    return this.proxyState.row.getString(this.columnInfo.pathColumn);
  }

  /**
   * path follows the same rules as name: nullable, with construction-time writes dropped unless
   * defaults are accepted.
   */
  public final void realmSet$path(String value) {
    if (this.proxyState.underConstruction) {
      if (!this.proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = this.proxyState.row;
      if (value == null) {
        row.getTable().setNull(this.columnInfo.pathColumn, row.getIndex());
      } else {
        row.getTable().setString(this.columnInfo.pathColumn, row.getIndex(), value);
      }
    } else {
      this.proxyState.realm.checkIfValid();
      if (value == null) {
        this.proxyState.row.setNull(this.columnInfo.pathColumn);
      } else {
        this.proxyState.row.setString(this.columnInfo.pathColumn, value);
      }
    }
  }

  public final String realmGet$description() {
    this.proxyState.realm.checkIfValid();
    return this.proxyState.row.getString(this.columnInfo.descriptionColumn);
  }

  /**
   * description also accepts null, written as a null cell.
   */
  public final void realmSet$description(String value) {
    if (this.proxyState.underConstruction) {
      if (!this.proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = this.proxyState.row;
      if (value == null) {
        row.getTable().setNull(this.columnInfo.descriptionColumn, row.getIndex());
      } else {
        row.getTable().setString(this.columnInfo.descriptionColumn, row.getIndex(), value);
      }
    } else {
      this.proxyState.realm.checkIfValid();
      if (value == null) {
        this.proxyState.row.setNull(this.columnInfo.descriptionColumn);
      } else {
        this.proxyState.row.setString(this.columnInfo.descriptionColumn, value);
      }
    }
  }

  public final long realmGet$usersNumber() {
    this.proxyState.realm.checkIfValid();
    return this.proxyState.row.getLong(this.columnInfo.usersNumberColumn);
  }

  /**
   * usersNumber is a required integer, so there is no null branch here.
   */
  public final void realmSet$usersNumber(long value) {
    if (this.proxyState.underConstruction) {
      if (!this.proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = this.proxyState.row;
      row.getTable().setLong(this.columnInfo.usersNumberColumn, row.getIndex(), value);
    } else {
      this.proxyState.realm.checkIfValid();
      this.proxyState.row.setLong(this.columnInfo.usersNumberColumn, value);
    }
  }

  public final String realmGet$status() {
    this.proxyState.realm.checkIfValid();
    return this.proxyState.row.getString(this.columnInfo.statusColumn);
  }

  /**
   * status is a nullable string handled like name.
   */
  public final void realmSet$status(String value) {
    if (this.proxyState.underConstruction) {
      if (!this.proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = this.proxyState.row;
      if (value == null) {
        row.getTable().setNull(this.columnInfo.statusColumn, row.getIndex());
      } else {
        row.getTable().setString(this.columnInfo.statusColumn, row.getIndex(), value);
      }
    } else {
      this.proxyState.realm.checkIfValid();
      if (value == null) {
        this.proxyState.row.setNull(this.columnInfo.statusColumn);
      } else {
        this.proxyState.row.setString(this.columnInfo.statusColumn, value);
      }
    }
  }

  public final long realmGet$createdAt() {
    this.proxyState.realm.checkIfValid();
    return this.proxyState.row.getLong(this.columnInfo.createdAtColumn);
  }

  /**
   * createdAt and updatedAt are required integers written the same way as usersNumber.
   */
  public final void realmSet$createdAt(long value) {
    if (this.proxyState.underConstruction) {
      if (!this.proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = this.proxyState.row;
      row.getTable().setLong(this.columnInfo.createdAtColumn, row.getIndex(), value);
    } else {
      this.proxyState.realm.checkIfValid();
      this.proxyState.row.setLong(this.columnInfo.createdAtColumn, value);
    }
  }

  public final long realmGet$updatedAt() {
    this.proxyState.realm.checkIfValid();
    return this.proxyState.row.getLong(this.columnInfo.updatedAtColumn);
  }

  public final void realmSet$updatedAt(long value) {
    if (this.proxyState.underConstruction) {
      if (!this.proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = this.proxyState.row;
      row.getTable().setLong(this.columnInfo.updatedAtColumn, row.getIndex(), value);
    } else {
      this.proxyState.realm.checkIfValid();
      this.proxyState.row.setLong(this.columnInfo.updatedAtColumn, value);
    }
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return schemaInfo;
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Eight persisted properties, none computed; the flags are primary key, indexed, required.
    // Only id is primary key and indexed, the four string columns are nullable, and the three
    // other integer columns are required.
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Location", 8, 0);
    builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
    builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("path", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("usersNumber", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("createdAt", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("updatedAt", RealmFieldType.INTEGER, false, false, true);
    return builder.build();
  }

  /**
   * Resolves column indices against the given schema; the returned object is the columnInfo that
   * copyOrUpdate, copy and update take.
   */
  public static LocationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new LocationColumnInfo(schemaInfo);
  }

  /**
   * Returns a managed Community for object, reusing an existing row by id when update is true, else
   * creating one.
   */
  public static Community copyOrUpdate(final Realm realm, final LocationColumnInfo columnInfo,
      final Community object, final boolean update, final Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // An object already managed by this Realm is returned as it is.
    if (object instanceof RealmObjectProxy) {
      final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
      if (realmObjectProxy.realmGet$proxyState().realm != null) {
        final BaseRealm baseRealm = realmObjectProxy.realmGet$proxyState().realm;
        // Objects from another thread's Realm are rejected before the path comparison, so even the
        // same file is refused.
        if (baseRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A managed object from a different Realm file is not returned; it is copied like an
        // unmanaged one.
        if (baseRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
    // Within one operation a source object maps to a single proxy, so a repeat returns the first
    // result.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Community) cachedRealmObject;
    }
    LocationRealmProxy realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      final Table table = realm.getTable(Community.class);
      // Primary-key lookup by the source id; Table.NO_MATCH means no row has it, so update is
      // skipped and a row is inserted. Example: update true with id 9 and no stored row 9 ends in
      // copy.
      final long pkColumnIndex = table.findFirstLong(columnInfo.idColumn, ((LocationInterface) object).realmGet$id());
      if (pkColumnIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          // Binding, constructing and caching happen inside try, so the object context is cleared
          // even if construction fails; caching before update lets later lookups of this source in
          // the same operation find the proxy.
          objectContext.set(realm, table.getUncheckedRow(pkColumnIndex), columnInfo, false, Collections.emptyList());
          realmObject = new LocationRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }
    if (canUpdate) {
      return update(realm, columnInfo, realmObject, object, cache, flags);
    } else {
      // copy gets the caller's update flag unchanged.
      return copy(realm, columnInfo, object, update, cache, flags);
    }
  }

  public static Community copy(final Realm realm, final LocationColumnInfo columnInfo,
      final Community newObject, final boolean update, final Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // copy checks the cache itself, so calling it directly still yields one row per source object.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (Community) cachedRealmObject;
    }

    LocationInterface community = (LocationInterface) newObject;

    final Table table = realm.getTable(Community.class);
    // Values are collected in the builder and written as one row by createNewObject.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
    builder.addInteger(columnInfo.idColumn, community.realmGet$id());
    builder.addString(columnInfo.nameColumn, community.realmGet$name());
    builder.addString(columnInfo.pathColumn, community.realmGet$path());
    builder.addString(columnInfo.descriptionColumn, community.realmGet$description());
    builder.addInteger(columnInfo.usersNumberColumn, community.realmGet$usersNumber());
    builder.addString(columnInfo.statusColumn, community.realmGet$status());
    builder.addInteger(columnInfo.createdAtColumn, community.realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColumn, community.realmGet$updatedAt());

    // createNewObject inserts one row holding all collected values.
    UncheckedRow row = builder.createNewObject();
    BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
    // The proxy is bound with column info from the Realm's schema and acceptDefaultValue false, so
    // setter calls during construction do not touch the new row.
    objectContext.set(realm, row,
        realm.getSchema().getColumnInfo(Community.class), false, Collections.emptyList());
    LocationRealmProxy realmObjectCopy = new LocationRealmProxy();
    objectContext.clear();

    // Community has no links, so caching happens after the row is fully written.
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  public static Community update(final Realm realm, final LocationColumnInfo columnInfo,
      final Community realmObject, final Community newObject,
      Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    LocationInterface community = (LocationInterface) newObject;

    // Every column, id included, is collected from newObject for the row already bound to
    // realmObject.
    final Table table = realm.getTable(Community.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
    builder.addInteger(columnInfo.idColumn, community.realmGet$id());
    builder.addString(columnInfo.nameColumn, community.realmGet$name());
    builder.addString(columnInfo.pathColumn, community.realmGet$path());
    builder.addString(columnInfo.descriptionColumn, community.realmGet$description());
    builder.addInteger(columnInfo.usersNumberColumn, community.realmGet$usersNumber());
    builder.addString(columnInfo.statusColumn, community.realmGet$status());
    builder.addInteger(columnInfo.createdAtColumn, community.realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColumn, community.realmGet$updatedAt());
    // One call overwrites the existing row; the same realmObject proxy is returned.
    builder.updateExistingObject();
    return realmObject;
  }

  @SuppressWarnings("ArrayToString")
  @Override
  public final String toString() {
    // A deleted object or one from a closed Realm prints a fixed text instead of throwing from the
    // getters.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Example output: Community =
    // proxy[{id:3},{name:Park},{path:null},{description:null},{usersNumber:12},{status:null},{createdAt:0},{updatedAt:0}].
    StringBuilder stringBuilder = new StringBuilder("Community = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    // A null string prints as null; each nullable getter is called twice, reading the row again
    // each time.
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{path:");
    stringBuilder.append(realmGet$path() != null ? realmGet$path() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{description:");
    stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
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
    // Hash of Realm path, table name and row index, the same three parts equals compares, so two
    // proxies of one row hash alike.
    String realmName = this.proxyState.realm.getPath();
    String tableName = this.proxyState.row.getTable().getName();
    long rowIndex = this.proxyState.row.getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index by XOR of its halves; index 4294967298 XOR 1 gives 4294967299, which
    // casts to 3.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Only another LocationRealmProxy can be equal; a plain Community never is.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LocationRealmProxy aLocation = (LocationRealmProxy) o;

    String realmName = this.proxyState.realm.getPath();
    String otherRealmName = aLocation.proxyState.realm.getPath();
    if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) {
      return false;
    }

    String tableName = this.proxyState.row.getTable().getName();
    String otherTableName = aLocation.proxyState.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
      return false;
    }

    // Same Realm file, same table and same row index mean the same stored object.
    return this.proxyState.row.getIndex() == aLocation.proxyState.row.getIndex();
  }

  /**
   * Column indices for the Community table, resolved by property name against the live schema.
   */
  public static final class LocationColumnInfo extends ColumnInfo {
    long idColumn;
    long nameColumn;
    long pathColumn;
    long descriptionColumn;
    long usersNumberColumn;
    long statusColumn;
    long createdAtColumn;
    long updatedAtColumn;
    /**
     * Highest column index in the schema; sizes each OsObjectBuilder in copy and update.
     */
    long maxColumnIndex;

    LocationColumnInfo(OsSchemaInfo schemaInfo) {
      // Capacity for the eight columns registered below.
      super(8);
      // Looked up under the schema name Location, the same name createExpectedObjectSchemaInfo
      // builds.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Location");
      // Each call maps the Java field name to the stored column name, identical here, and returns
      // that column's index.
      this.idColumn = addColumnDetails("id", "id", objectSchemaInfo);
      this.nameColumn = addColumnDetails("name", "name", objectSchemaInfo);
      this.pathColumn = addColumnDetails("path", "path", objectSchemaInfo);
      this.descriptionColumn = addColumnDetails("description", "description", objectSchemaInfo);
      this.usersNumberColumn = addColumnDetails("usersNumber", "usersNumber", objectSchemaInfo);
      this.statusColumn = addColumnDetails("status", "status", objectSchemaInfo);
      this.createdAtColumn = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
      this.updatedAtColumn = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
      this.maxColumnIndex = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
    }

    /**
     * Overwrites all eight indices and maxColumnIndex in dst from src; both must be
     * LocationColumnInfo or the casts throw ClassCastException.
     */
    @SuppressWarnings("all")
    @Override
    public final void copy(ColumnInfo src, ColumnInfo dst) {
      final LocationColumnInfo src_ = (LocationColumnInfo) src;
      final LocationColumnInfo dst_ = (LocationColumnInfo) dst;
      dst_.idColumn = src_.idColumn;
      dst_.nameColumn = src_.nameColumn;
      dst_.pathColumn = src_.pathColumn;
      dst_.descriptionColumn = src_.descriptionColumn;
      dst_.usersNumberColumn = src_.usersNumberColumn;
      dst_.statusColumn = src_.statusColumn;
      dst_.createdAtColumn = src_.createdAtColumn;
      dst_.updatedAtColumn = src_.updatedAtColumn;
      dst_.maxColumnIndex = src_.maxColumnIndex;
    }
  }
}
