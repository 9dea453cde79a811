/*
 * Gives the shared Realm create, read and delete operations Space records, each found by a Long
 * "id".
 */
package unnamed;

import io.realm.Realm;

public final class UploadRepository extends KeyedRepository<Space> {

    public UploadRepository(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<Space> entityClass() {
        return Space.class;
    }

}
