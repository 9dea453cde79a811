/*
 * Base for the Realm repositories: a subclass names the stored class in entityClass and turns a
 * key into a filter in applyKey, and every query, write and delete here is built from those two.
 * Each write opens and commits its own transaction on the one shared Realm, so calling one while
 * that Realm is already in a transaction throws.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public abstract class RealmRepository<T extends RealmObject> {

    public final Realm realm;

    protected RealmRepository(Realm realm) {
        this.realm = realm;
    }

    public final RealmQuery<T> query() {
        return realm.where(entityClass());
    }

    /**
     * Copies the live results into an ArrayList so later writes cannot change the list's size; its
     * elements are still managed objects.
     */
    public final List<T> findAll() {
        RealmResults<T> results = query().findAll();
        return new ArrayList<>(results);
    }

    public final T insert(T item) {
        realm.beginTransaction();
        T managed;
        try {
            // On failure the transaction is cancelled before rethrowing, so the Realm is not left
            // mid-transaction.
            managed = realm.copyToRealm(item);
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        }
        realm.commitTransaction();
        return managed;
    }

    public final T upsert(T item) {
        realm.beginTransaction();
        // The class needs a primary key here; an existing row with that key is updated rather than
        // rejected.
        T managed = realm.copyToRealmOrUpdate(item);
        realm.commitTransaction();
        return managed;
    }

    public final List<T> insertAll(List<T> items) {
        realm.beginTransaction();
        List<T> managed = realm.copyToRealm(items);
        realm.commitTransaction();
        return managed;
    }

    public final List<T> upsertAll(List<T> items) {
        realm.beginTransaction();
        List<T> managed = realm.copyToRealmOrUpdate(items);
        realm.commitTransaction();
        return managed;
    }

    /**
     * Replace all records of this type: delete all then insert new; objects they hold that are
     * already stored (such as an entry's activity) are updated.
     */
    public final List<T> replaceAll(List<T> items) {
        realm.beginTransaction();
        List<T> managed;
        try {
            // The delete and the copy share one transaction, so readers see the old records
            // replaced by the new ones at a single commit, and a failure undoes both.
            realm.delete(entityClass());
            managed = realm.copyToRealmOrUpdate(items);
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        }
        realm.commitTransaction();
        return managed;
    }

    public final void deleteById(Object key) {
        realm.beginTransaction();
        // A key that matches nothing deletes nothing, and the transaction still commits.
        T item = applyKey(query(), key).findFirst();
        if (item != null) {
            item.deleteFromRealm();
        }
        realm.commitTransaction();
    }

    public final void deleteAll() {
        realm.beginTransaction();
        realm.delete(entityClass());
        realm.commitTransaction();
    }

    public abstract Class<T> entityClass();

    /**
     * Must return the query narrowed to the record for key; the key's runtime type is whatever the
     * subclass casts it to.
     */
    public abstract RealmQuery<T> applyKey(RealmQuery<T> query, Object key);

    /**
     * Returns null when no record matches the key, as findFirst does.
     */
    public final T findById(Object key) {
        return applyKey(query(), key).findFirst();
    }

}
