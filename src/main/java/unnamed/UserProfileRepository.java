/*
 * Gives the shared Realm create, read and delete operations UserOrganizationMap records, each
 * found by a Long key.
 */
package unnamed;

import io.realm.Realm;

public final class UserProfileRepository extends KeyedRepository<UserOrganizationMap> {

    public UserProfileRepository(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<UserOrganizationMap> entityClass() {
        return UserOrganizationMap.class;
    }

    /**
     * Replaces the default "id", so findById and deleteById match a Long key against userId.
     */
    @Override
    public final String keyField() {
        return "userId";
    }

}
