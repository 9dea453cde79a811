// Stand-in for Realm Java's io.realm.RealmResults: the snapshot a query returns. Here it is a
// RealmList, because the app hands query results on as lists.
package io.realm;

import io.realm.internal.Row;

/**
 * It inherits add, remove and clear, which the library's RealmResults reject with
 * UnsupportedOperationException.
 */
public class RealmResults<E> extends RealmList<E> {

    /** The objects of srcTableType whose srcFieldName links to row; needs a proxy mediator. */
    public static <T extends RealmModel> RealmResults<T> createBackLinkList(BaseRealm realm, Row row, Class<T> srcTableType, String srcFieldName) {
        throw new UnsupportedOperationException("The in-memory Realm keeps plain objects and creates no proxies.");
    }

    /** Deletes every object of these results from the store and empties the results. */
    public boolean deleteAllFromRealm() {
        if (isEmpty()) {
            return false;
        }
        for (E object : this) {
            RealmStore.INSTANCE.delete(object);
        }
        super.clear();
        return true;
    }

}
