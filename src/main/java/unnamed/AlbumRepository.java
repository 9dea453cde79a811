/*
 * Gives the shared Realm create, read and delete operations Community records, each found by a
 * Long "id".
 */
package unnamed;

import io.realm.Realm;

public final class AlbumRepository extends KeyedRepository<Community> {

    public AlbumRepository(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<Community> entityClass() {
        return Community.class;
    }

}
