/*
 * Gives RealmRepository's operations DraftMessage records, matched on an "id" field that holds a
 * String.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class IdRecordRepository extends RealmRepository<DraftMessage> {

    public IdRecordRepository(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<DraftMessage> entityClass() {
        return DraftMessage.class;
    }

    @Override
    public final RealmQuery<DraftMessage> applyKey(RealmQuery<DraftMessage> query, Object key) {
        // A key of any other type than String fails this cast with a ClassCastException.
        return query.equalTo("id", (String) key);
    }

}
