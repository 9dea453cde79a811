/*
 * Gives the shared Realm create, read and delete operations Challenge records, each found by a
 * Long "id".
 */
package unnamed;

import io.realm.Realm;

public final class FolderRepository extends KeyedRepository<Challenge> {

    public FolderRepository(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<Challenge> entityClass() {
        return Challenge.class;
    }

}
