/*
 * Gives the shared Realm create, read and delete operations Setting records, each found by a Long
 * "id".
 */
package unnamed;

import io.realm.Realm;

public final class NotificationRepository extends KeyedRepository<Setting> {

    public NotificationRepository(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<Setting> entityClass() {
        return Setting.class;
    }

}
