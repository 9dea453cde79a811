/*
 * Gives the shared Realm create, read and delete operations MissionLocation records, each found by
 * a Long "id".
 */
package unnamed;

import io.realm.Realm;

public final class MediaRepository extends KeyedRepository<MissionLocation> {

    public MediaRepository(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<MissionLocation> entityClass() {
        return MissionLocation.class;
    }

}
