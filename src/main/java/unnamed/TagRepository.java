/*
 * Gives the shared Realm create, read and delete operations UserList records, each found by a Long
 * "id".
 */
package unnamed;

import io.realm.Realm;

public final class TagRepository extends KeyedRepository<UserList> {

    public TagRepository(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<UserList> entityClass() {
        return UserList.class;
    }

}
