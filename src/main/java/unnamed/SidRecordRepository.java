/*
 * Gives RealmRepository's operations ChatChannel records, matched by the String field "sid".
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class SidRecordRepository extends RealmRepository<ChatChannel> {

    public SidRecordRepository(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<ChatChannel> entityClass() {
        return ChatChannel.class;
    }

    @Override
    public final RealmQuery<ChatChannel> applyKey(RealmQuery<ChatChannel> query, Object key) {
        // A key of any type other than String fails this cast with a ClassCastException.
        return query.equalTo("sid", (String) key);
    }

}
