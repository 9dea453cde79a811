/*
 * Gives the shared Realm create, read and delete operations UserMessage records, each found by a
 * Long "id".
 */
package unnamed;

import io.realm.Realm;

public final class ShareRepository extends KeyedRepository<UserMessage> {

    public ShareRepository(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<UserMessage> entityClass() {
        return UserMessage.class;
    }

}
