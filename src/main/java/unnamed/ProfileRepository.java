/*
 * Gives the shared Realm create, read and delete operations PostLocation records, each found by a
 * Long "id".
 */
package unnamed;

import io.realm.Realm;

public final class ProfileRepository extends KeyedRepository<PostLocation> {

    public ProfileRepository(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<PostLocation> entityClass() {
        return PostLocation.class;
    }

}
