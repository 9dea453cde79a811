// Stand-in for Realm Java's io.realm.BaseRealm: what a Realm instance shares with the generated
// proxies (validity check, path, schema, thread, and the object context a proxy binds to).
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.io.Closeable;
import java.util.List;

public abstract class BaseRealm implements Closeable {

    /** The row and column info that copyOrUpdate sets just before it constructs a proxy. */
    public static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    public final RealmConfiguration configuration;
    public final Thread thread = Thread.currentThread();
    public final long threadId = thread.getId();
    public final RealmSchema schema = new RealmSchema();
    private boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public RealmSchema getSchema() {
        return schema;
    }

    /**
     * Only the closed flag is checked here; the library's check also throws IllegalStateException
     * when the instance is used from a thread other than the one that opened it.
     */
    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void beginTransaction() {
        checkIfValid();
        RealmStore.INSTANCE.begin();
    }

    public void commitTransaction() {
        checkIfValid();
        RealmStore.INSTANCE.commit();
    }

    public void cancelTransaction() {
        checkIfValid();
        RealmStore.INSTANCE.cancel();
    }

    public boolean isInTransaction() {
        return RealmStore.INSTANCE.isInTransaction();
    }

    /** Every instance reads the one shared store, so there is nothing newer to load. */
    public void refresh() {
        checkIfValid();
    }

    /** Deletes every stored object. */
    public void deleteAll() {
        checkIfValid();
        RealmStore.INSTANCE.deleteAll(Object.class);
    }

    @Override
    public void close() {
        closed = true;
    }

    /** The object of clazz at rowIndex: built by a proxy mediator, which the plain-object store has none of. */
    public <E extends RealmModel> E get(Class<E> clazz, long rowIndex, List<String> excludeFields) {
        throw new UnsupportedOperationException("The in-memory Realm keeps plain objects and creates no proxies.");
    }

    public static final class RealmObjectContext {
        public BaseRealm realm;
        public Row row;
        public ColumnInfo columnInfo;
        public boolean acceptDefaultValue;
        public List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public void clear() {
            set(null, null, null, false, null);
        }
    }
}
