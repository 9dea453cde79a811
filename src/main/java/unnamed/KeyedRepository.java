package unnamed;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

public abstract class KeyedRepository<T extends RealmObject> extends RealmRepository<T> {

    protected KeyedRepository(Realm realm) {
        super(realm);
    }

    /**
     * Apply an ID filter to a query.
     * Override keyField() to use a different field name than "id".
     */
    @Override
    public final RealmQuery<T> applyKey(RealmQuery<T> query, Object key) {
        // The key must be a Long; an Integer or String key throws ClassCastException, and a null
        // key throws NullPointerException on unboxing.
        return query.equalTo(keyField(), ((Long) key).longValue());
    }

    /**
     * The field name used to look up records by key. Defaults to "id".
     * Override to use a different field in a different repository.
     */
    public String keyField() {
        return "id";
    }

}
