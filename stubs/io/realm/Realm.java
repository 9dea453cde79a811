// Stand-in for Realm Java's io.realm.Realm (its native core runs on Android only). Every instance,
// on every thread, works on one in-memory store of the plain model objects (RealmStore); writes
// take the store's write lock between beginTransaction and commitTransaction.
package io.realm;

import android.content.Context;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {

    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Table> TABLES = new HashMap<>();
    private static java.io.File directory;

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static synchronized void init(Context context) {
        // Realm keeps its file in the app's files directory: another directory (a fresh install) holds no data.
        if (!context.getFilesDir().equals(directory)) {
            directory = context.getFilesDir();
            RealmStore.INSTANCE = new RealmStore();
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Every call builds a new instance, where the library hands back the calling thread's
        // cached instance and counts how often it was opened.
        return new Realm(defaultConfiguration);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Runs transaction in a write transaction; if it throws, the transaction is cancelled. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(clazz);
    }

    /** Stores a copy of object; an object with a primary key already stored throws. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        return RealmStore.INSTANCE.copy(checkNotNull(object), false);
    }

    /** Stores a copy of object, overwriting the stored object with the same primary key. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        return RealmStore.INSTANCE.copy(checkNotNull(object), true);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> result = new ArrayList<>();
        for (E object : objects) {
            result.add(copyToRealm(object));
        }
        return result;
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> result = new ArrayList<>();
        for (E object : objects) {
            result.add(copyToRealmOrUpdate(object));
        }
        return result;
    }

    /** Deletes every stored object of clazz. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        RealmStore.INSTANCE.deleteAll(clazz);
    }

    /** The table a generated proxy reads for clazz, named after the class. */
    public Table getTable(Class<? extends RealmModel> clazz) {
        synchronized (TABLES) {
            return TABLES.computeIfAbsent(clazz.getSimpleName(), Table::new);
        }
    }

    private static <E> E checkNotNull(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return object;
    }
}
