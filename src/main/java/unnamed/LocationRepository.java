/*
 * Gives the shared Realm create, read and delete operations ShortUser records, each found by a
 * Long "id".
 */
package unnamed;

import io.realm.Realm;

public final class LocationRepository extends KeyedRepository<ShortUser> {

    public LocationRepository(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<ShortUser> entityClass() {
        return ShortUser.class;
    }

}
