/*
 * Gives the shared Realm create, read and delete operations Notification2 records, each found by a
 * Long "id".
 */
package unnamed;

import io.realm.Realm;

public final class FilterRepository extends KeyedRepository<Notification2> {

    public FilterRepository(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<Notification2> entityClass() {
        return Notification2.class;
    }

}
