/*
 * Binds a MediaItem to a row of the "Content" table in a Realm database, so each property getter
 * and setter reads or writes a column of that row rather than a Java field. ContentColumnInfo
 * looks up the seven column indices from the schema once. realm$injectObjectContext hands those
 * indices, the realm and the row to a new proxy through the per-thread object context.
 * copyOrUpdate is the entry point for storing an object: it returns objects already managed by the
 * same realm, reuses cached copies, updates an existing row found by primary key, and otherwise
 * inserts a new row through copy. equals and hashCode identify a proxy by realm path, table name
 * and row index.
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

public final class ContentRealmProxy extends MediaItem
    implements RealmObjectProxy, ContentRealmProxyInterface {

    /**
     * Holds the column index of each Content property, looked up by name, so the accessors address
     * cells by fixed index instead of searching by name on every call.
     */
    public static final class ContentColumnInfo extends ColumnInfo {
        long idIndex;
        long isReadyIndex;
        long urlIndex;
        long webmUrlIndex;
        long mp4UrlIndex;
        long thumbnailIndex;
        long typeIndex;
        long maxColumnIndexValue;

        ContentColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 here must match the seven addColumnDetails calls below; change both together
            // when a property is added or removed.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Content");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.isReadyIndex = addColumnDetails("isReady", "isReady", objectSchemaInfo);
            this.urlIndex = addColumnDetails("url", "url", objectSchemaInfo);
            this.webmUrlIndex = addColumnDetails("webmUrl", "webmUrl", objectSchemaInfo);
            this.mp4UrlIndex = addColumnDetails("mp4Url", "mp4Url", objectSchemaInfo);
            this.thumbnailIndex = addColumnDetails("thumbnail", "thumbnail", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            // Kept so that copy and update can size their OsObjectBuilder to cover every column of
            // the table.
            this.maxColumnIndexValue = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final ContentColumnInfo srcInfo = (ContentColumnInfo) src;
            final ContentColumnInfo dstInfo = (ContentColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.isReadyIndex = srcInfo.isReadyIndex;
            dstInfo.urlIndex = srcInfo.urlIndex;
            dstInfo.webmUrlIndex = srcInfo.webmUrlIndex;
            dstInfo.mp4UrlIndex = srcInfo.mp4UrlIndex;
            dstInfo.thumbnailIndex = srcInfo.thumbnailIndex;
            dstInfo.typeIndex = srcInfo.typeIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Set only in realm$injectObjectContext; every accessor takes its column index from here.
     */
    private ContentColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; holds the realm, the backing row and the
     * construction flags that every accessor reads.
     */
    private ProxyState<MediaItem> proxyState;
    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    public ContentRealmProxy() {
        // Ends the construction phase, so that later setter calls write through the row instead of
        // taking the default-value path; proxyState must already be set when this runs, or the
        // call throws NullPointerException.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection happens at most once; a second call keeps the first context and ignores the
        // current one.
        if (this.proxyState != null) {
            return;
        }
        // The thread's context is filled by objectContext.set just before a proxy is constructed,
        // as copyOrUpdate and copy do, and it is cleared right after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ContentColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<MediaItem>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.realm.checkIfValid();
        // The value comes straight from the id cell of the backing row; nothing is cached on the
        // object.
        return (long) proxyState.row.getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        // A field default for id is dropped during construction, because the primary key is
        // written when the row is created (copy adds it to the builder).
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // Once construction is over, every write to id throws, even one that passes the current
        // value.
        proxyState.realm.checkIfValid();
        // This is a primary key field, throw on all writes
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public boolean realmGet$isReady() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.isReadyIndex);
    }

    @Override
    public void realmSet$isReady(boolean value) {
        // During construction the value is a field default: it is written only when
        // acceptDefaultValue is true, and then through the table by row index rather than through
        // the row.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.isReadyIndex, row.getIndex(), value);
            return;
        }

        // Outside construction, the realm is checked first and the value goes to the row.
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.isReadyIndex, value);
    }

    @Override
    public String realmGet$url() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.urlIndex);
    }

    @Override
    public void realmSet$url(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // Null is stored as a null cell; the url column is declared not required in
            // createExpectedObjectSchemaInfo, so it accepts null.
            if (value == null) {
                row.getTable().setNull(columnInfo.urlIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.urlIndex, row.getIndex(), value);
            return;
        }

        // Same check, then null or the string goes through the row.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.urlIndex);
            return;
        }
        proxyState.row.setString(columnInfo.urlIndex, value);
    }

    @Override
    public String realmGet$webmUrl() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.webmUrlIndex);
    }

    @Override
    public void realmSet$webmUrl(String value) {
        // Same default-value rules as realmSet$url, applied to the webmUrl column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.webmUrlIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.webmUrlIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.webmUrlIndex);
            return;
        }
        proxyState.row.setString(columnInfo.webmUrlIndex, value);
    }

    @Override
    public String realmGet$mp4Url() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.mp4UrlIndex);
    }

    @Override
    public void realmSet$mp4Url(String value) {
        // Same default-value rules as realmSet$url, applied to the mp4Url column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.mp4UrlIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.mp4UrlIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.mp4UrlIndex);
            return;
        }
        proxyState.row.setString(columnInfo.mp4UrlIndex, value);
    }

    @Override
    public String realmGet$thumbnail() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.thumbnailIndex);
    }

    @Override
    public void realmSet$thumbnail(String value) {
        // Same default-value rules as realmSet$url, applied to the thumbnail column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.thumbnailIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.thumbnailIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.thumbnailIndex);
            return;
        }
        proxyState.row.setString(columnInfo.thumbnailIndex, value);
    }

    @Override
    public String realmGet$type() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.typeIndex);
    }

    @Override
    public void realmSet$type(String value) {
        // Same default-value rules as realmSet$url, applied to the type column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.typeIndex);
            return;
        }
        proxyState.row.setString(columnInfo.typeIndex, value);
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes the "Content" class with 7 persisted properties, which must equal the
        // addPersistedProperty calls below, and 0 computed ones.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Content", 7, 0);
        // The three flags are primary key, indexed and required: id is all three, isReady is only
        // required, and the five string columns are none of them, so they may hold null.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("isReady", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("webmUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("mp4Url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("thumbnail", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    public static ContentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ContentColumnInfo(schemaInfo);
    }

    /**
     * For example, with update true, an unmanaged object with id 42, and a row with id 42 already
     * present, a proxy is bound to that row and update copies the new values onto it; with no such
     * row, or with update false, copy inserts a new row.
     */
    public static MediaItem copyOrUpdate(Realm realm, ContentColumnInfo columnInfo, MediaItem object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // A proxy with a realm is already managed: one from another thread is rejected, and
            // one from a realm with the same path is returned as it is. A managed object from a
            // realm at another path falls through and is copied.
            if (objectProxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed counterpart, so a source reached more
        // than once within one operation yields only one proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MediaItem) cachedRealmObject;
        }

        MediaItem realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MediaItem.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Searches the id column for the object's key; Table.NO_MATCH means no such row
            // exists, so the insert path is taken instead.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((ContentRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // acceptDefaultValue is false, so field defaults seen during the proxy's
                    // construction leave the existing row untouched; the finally clears the
                    // thread's context even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ContentRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            // No existing row to update: insert a new one.
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Inserts a new row holding all seven values read from newObject through the interface
     * getters, wraps it in a proxy, and records that proxy in the cache.
     */
    private static MediaItem copy(Realm realm, ContentColumnInfo columnInfo, MediaItem newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MediaItem) cachedRealmObject;
        }

        // The builder collects values by column index, and nothing is written until
        // createNewObject is called.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(MediaItem.class), columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, ((ContentRealmProxyInterface) newObject).realmGet$id());
        builder.addBoolean(columnInfo.isReadyIndex, ((ContentRealmProxyInterface) newObject).realmGet$isReady());
        builder.addString(columnInfo.urlIndex, ((ContentRealmProxyInterface) newObject).realmGet$url());
        builder.addString(columnInfo.webmUrlIndex, ((ContentRealmProxyInterface) newObject).realmGet$webmUrl());
        builder.addString(columnInfo.mp4UrlIndex, ((ContentRealmProxyInterface) newObject).realmGet$mp4Url());
        builder.addString(columnInfo.thumbnailIndex, ((ContentRealmProxyInterface) newObject).realmGet$thumbnail());
        builder.addString(columnInfo.typeIndex, ((ContentRealmProxyInterface) newObject).realmGet$type());

        // The row is created here with every value collected above, the primary key included.
        UncheckedRow row = builder.createNewObject();
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();

        // This proxy takes its indices from the realm's schema rather than from the columnInfo
        // parameter.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MediaItem.class), false, Collections.<String>emptyList());
        MediaItem realmObjectCopy = new ContentRealmProxy();
        objectContext.clear();

        // Caching after insertion means a later call for the same newObject returns this proxy
        // instead of inserting a second row.
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Overwrites all seven columns with values from newObject, so null strings replace stored
     * values as well, and then returns realmObject, the proxy that copyOrUpdate bound to the
     * existing row.
     */
    private static MediaItem update(Realm realm, ContentColumnInfo columnInfo, MediaItem realmObject, MediaItem newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(MediaItem.class), columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, ((ContentRealmProxyInterface) newObject).realmGet$id());
        builder.addBoolean(columnInfo.isReadyIndex, ((ContentRealmProxyInterface) newObject).realmGet$isReady());
        builder.addString(columnInfo.urlIndex, ((ContentRealmProxyInterface) newObject).realmGet$url());
        builder.addString(columnInfo.webmUrlIndex, ((ContentRealmProxyInterface) newObject).realmGet$webmUrl());
        builder.addString(columnInfo.mp4UrlIndex, ((ContentRealmProxyInterface) newObject).realmGet$mp4Url());
        builder.addString(columnInfo.thumbnailIndex, ((ContentRealmProxyInterface) newObject).realmGet$thumbnail());
        builder.addString(columnInfo.typeIndex, ((ContentRealmProxyInterface) newObject).realmGet$type());

        // The values collected above are written in one step onto the existing object.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // An object that fails RealmObject.isValid prints a fixed marker instead of reading its
        // row; otherwise the output looks like Content =
        // proxy[{id:1},{isReady:true},{url:null},...].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Content = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isReady:");
        stringBuilder.append(realmGet$isReady());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{webmUrl:");
        stringBuilder.append(realmGet$webmUrl() != null ? realmGet$webmUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mp4Url:");
        stringBuilder.append(realmGet$mp4Url() != null ? realmGet$mp4Url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbnail:");
        stringBuilder.append(realmGet$thumbnail() != null ? realmGet$thumbnail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so equal proxies always have equal
        // hash codes.
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves; for index 5
        // this adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes means only another ContentRealmProxy can be equal; an unmanaged
        // MediaItem with the same id is not.
        if (o == null || getClass() != o.getClass()) return false;

        ContentRealmProxy aContent = (ContentRealmProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aContent.proxyState.realm.getPath();
        // Null-safe comparison: two null paths count as equal, and one null path against a
        // non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aContent.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Proxies in the same realm and table are equal only when they point at the same row
        // index.
        if (proxyState.row.getIndex() != aContent.proxyState.row.getIndex()) return false;

        return true;
    }

}
