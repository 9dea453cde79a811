/*
 * Gives the shared Realm create, read and delete operations Feeds records, each found by a Long
 * "id".
 */
package unnamed;

import io.realm.Realm;

public final class ReminderRepository extends KeyedRepository<Feeds> {

    public ReminderRepository(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<Feeds> entityClass() {
        return Feeds.class;
    }

}
