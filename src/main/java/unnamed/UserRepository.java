/*
 * Gives the shared Realm create, read and delete operations UserLocationMap records, each found by
 * a Long key.
 */
package unnamed;

import io.realm.Realm;

public final class UserRepository extends KeyedRepository<UserLocationMap> {

    public UserRepository(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<UserLocationMap> entityClass() {
        return UserLocationMap.class;
    }

    /**
     * Replaces the default "id", so findById and deleteById match a Long key against userId.
     */
    @Override
    public final String keyField() {
        return "userId";
    }

}
