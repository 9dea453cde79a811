/*
 * Maps a PostClass model, an integer primary key plus two nullable strings, onto a Realm table
 * row. PostClassColumnInfo resolves the column indices, and the proxy reads and writes the row
 * held in proxyState through them, refusing any change to the key once the object exists.
 * copyOrUpdate either finds the row whose id matches the source and overwrites it, or inserts a
 * new row. In both cases it binds a proxy to that row by setting the thread's object context
 * around the constructor. equals and hashCode compare Realm path, table name and row index.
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

public final class PostClassRealmProxy extends PostClass
    implements RealmObjectProxy, PostClassRealmProxyInterface {

  /**
   * Column indices for id, name and description, looked up by name in the "PostClass" object
   * schema.
   */
  public static final class PostClassColumnInfo extends ColumnInfo {
    long idColIndex;
    long nameColIndex;
    long descriptionColIndex;
    long maxColumnIndexValue;

    PostClassColumnInfo(OsSchemaInfo schemaInfo) {
      super(3);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PostClass");
      this.idColIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.nameColIndex = addColumnDetails("name", "name", objectSchemaInfo);
      this.descriptionColIndex = addColumnDetails("description", "description", objectSchemaInfo);
      this.maxColumnIndexValue = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
    }

    @Override
    public final void copy(final ColumnInfo rawSrc, final ColumnInfo rawDst) {
      final PostClassColumnInfo src = (PostClassColumnInfo) rawSrc;
      final PostClassColumnInfo dst = (PostClassColumnInfo) rawDst;
      dst.idColIndex = src.idColIndex;
      dst.nameColIndex = src.nameColIndex;
      dst.descriptionColIndex = src.descriptionColIndex;
      dst.maxColumnIndexValue = src.maxColumnIndexValue;
    }
  }

  private PostClassColumnInfo columnInfo;
  private ProxyState<PostClass> proxyState;

  /**
   * Requires proxyState to be set already, which copyOrUpdate ensures by filling the thread's
   * object context just before each new. After this call, setters stop writing defaults to the
   * table.
   */
  public PostClassRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public final void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (PostClassColumnInfo) context.columnInfo;
    this.proxyState = new ProxyState<PostClass>(this);
    proxyState.realm = context.realm;
    proxyState.row = context.row;
    proxyState.acceptDefaultValue = context.acceptDefaultValue;
    proxyState.excludeFields = context.excludeFields;
  }

  @SuppressWarnings("cast")
  @Override
  public final long realmGet$id() {
    proxyState.realm.checkIfValid();
    return (long) proxyState.row.getLong(columnInfo.idColIndex);
  }

  @Override
  public final void realmSet$id(long value) {
    if (proxyState.underConstruction) {
      return;
    }

    proxyState.realm.checkIfValid();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @SuppressWarnings("cast")
  @Override
  public final String realmGet$name() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.nameColIndex);
  }

  @Override
  public final void realmSet$name(String value) {
    // A null value clears the column through the table's setNull, any other value goes through its
    // setString. The same split applies after construction with the row's setNull and setString.
    if (proxyState.underConstruction) {
      // Still being constructed: write a default value straight into the table
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.nameColIndex, row.getIndex());
      } else {
        row.getTable().setString(columnInfo.nameColIndex, row.getIndex(), value);
      }
      return;
    }

    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.nameColIndex);
    } else {
      proxyState.row.setString(columnInfo.nameColIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public final String realmGet$description() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.descriptionColIndex);
  }

  @Override
  public final void realmSet$description(String value) {
    if (proxyState.underConstruction) {
      // Still being constructed: write a default value straight into the table
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.descriptionColIndex, row.getIndex());
      } else {
        row.getTable().setString(columnInfo.descriptionColIndex, row.getIndex(), value);
      }
      return;
    }

    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.descriptionColIndex);
    } else {
      proxyState.row.setString(columnInfo.descriptionColIndex, value);
    }
  }

  /**
   * Built once at class load and returned to every caller.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static PostClassColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new PostClassColumnInfo(schemaInfo);
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PostClass", 3, 0);
    // id is the primary key, indexed and required, so copyOrUpdate can look rows up by it and it
    // never holds null.
    builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
    // name and description are neither key nor indexed and are not required, so both may hold
    // null.
    builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
    return builder.build();
  }

  /**
   * Returns object itself when it already lives in a Realm with this path, and throws when its
   * Realm belongs to another thread. With update true, the row whose id equals the source's is
   * found and overwritten. With update false, or when no such row exists, createNewObject is
   * called without looking for an existing row. The cache makes repeated sources share one result.
   */
  public static PostClass copyOrUpdate(Realm realm, PostClassColumnInfo columnInfo, PostClass object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy objectProxy = (RealmObjectProxy)object;
      BaseRealm otherRealm = objectProxy.realmGet$proxyState().realm;
      if (otherRealm != null) {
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
      return (PostClass) cachedRealmObject;
    }

    PostClass realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(PostClass.class);
      long pkColumnIndex = columnInfo.idColIndex;
      PostClassRealmProxyInterface value = (PostClassRealmProxyInterface) object;
      long primaryKeyValue = value.realmGet$id();
      // findFirstLong gives -1 when no row has this id; for example, a source with id 7 in a table
      // holding no 7 falls through to insertion.
      long objKey = table.findFirstLong(pkColumnIndex, primaryKeyValue);
      if (objKey != -1L) {
        try {
          // The try/finally clears the thread's context even if construction throws, so no later
          // proxy binds to this row by mistake.
          objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
          realmObject = new PostClassRealmProxy();
          // Caching here, before the fields are overwritten, means any later lookup of this source
          // returns this same proxy.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      } else {
        // With nothing to update, the method falls back to inserting a new row.
        canUpdate = false;
      }
    }

    // realmObject already points at the found row and its getters read that row, so it reflects
    // what updateExistingObject writes.
    if (canUpdate) {
      PostClassRealmProxyInterface source = (PostClassRealmProxyInterface) object;
      Table table = realm.getTable(PostClass.class);
      OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

      // Add all non-"object reference" fields
      builder.addInteger(columnInfo.idColIndex, source.realmGet$id());
      builder.addString(columnInfo.nameColIndex, source.realmGet$name());
      builder.addString(columnInfo.descriptionColIndex, source.realmGet$description());

      // Overwrite the existing row that has the same primary key
      builder.updateExistingObject();
    } else {
      cachedRealmObject = cache.get(object);
      if (cachedRealmObject != null) {
        return (PostClass) cachedRealmObject;
      } else {
        PostClassRealmProxyInterface source = (PostClassRealmProxyInterface) object;
        Table table = realm.getTable(PostClass.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColIndex, source.realmGet$id());
        builder.addString(columnInfo.nameColIndex, source.realmGet$name());
        builder.addString(columnInfo.descriptionColIndex, source.realmGet$description());

        // Inserts id, name and description together; the id has to be set here, because
        // realmSet$id would ignore it during construction and reject it afterwards.
        UncheckedRow uncheckedRow = builder.createNewObject();
        // Set just before new so the constructor binds to the new row, and cleared just after so
        // the context does not carry over to the next construction on this thread.
        BaseRealm.RealmObjectContext objectContext2 = BaseRealm.objectContext.get();
        objectContext2.set(realm, uncheckedRow, realm.getSchema().getColumnInfo(PostClass.class), false, Collections.<String> emptyList());
        PostClassRealmProxy realmObjectCopy = new PostClassRealmProxy();
        objectContext2.clear();
        cache.put(object, realmObjectCopy);
        return realmObjectCopy;
      }
    }

    // Reached only on the update path; it returns the proxy created on the found row, which now
    // reads the source's values.
    return realmObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public final String toString() {
    // A null string shows as null, as in PostClass = proxy[{id:7},{name:null},{description:Hi}];
    // an invalid object gives "Invalid object" instead.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("PostClass = proxy[");
    stringBuilder.append("{");
    stringBuilder.append("id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{");
    stringBuilder.append("name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{");
    stringBuilder.append("description:");
    stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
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

    PostClassRealmProxy anotherPostClass = (PostClassRealmProxy)o;

    String path = proxyState.realm.getPath();
    String otherPath = anotherPostClass.proxyState.realm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.row.getTable().getName();
    String otherTableName = anotherPostClass.proxyState.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.row.getIndex() != anotherPostClass.proxyState.row.getIndex()) return false;

    return true;
  }

}
