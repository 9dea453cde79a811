/*
 * Gives RealmRepository's operations ChannelMember records, matched by the String field
 * compositeId rather than a numeric id.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class CompositeRecordRepository extends RealmRepository<ChannelMember> {

    public CompositeRecordRepository(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<ChannelMember> entityClass() {
        return ChannelMember.class;
    }

    @Override
    public final RealmQuery<ChannelMember> applyKey(RealmQuery<ChannelMember> query, Object key) {
        // The key must be a String; any other type fails this cast with a ClassCastException.
        return query.equalTo("compositeId", (String) key);
    }

}
