/*
 * Gives the shared Realm create, read and delete operations UserGroup records, each found by a
 * Long "id".
 */
package unnamed;

import io.realm.Realm;

public final class CommentRepository extends KeyedRepository<UserGroup> {

    public CommentRepository(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<UserGroup> entityClass() {
        return UserGroup.class;
    }

}
