/*
 * Gives RealmRepository's operations ChatMessage records, matched by the String field "sid".
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class SidItemRepository extends RealmRepository<ChatMessage> {

    public SidItemRepository(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<ChatMessage> entityClass() {
        return ChatMessage.class;
    }

    @Override
    public final RealmQuery<ChatMessage> applyKey(RealmQuery<ChatMessage> query, Object key) {
        // A key of any type other than String fails this cast with a ClassCastException.
        return query.equalTo("sid", (String) key);
    }

}
