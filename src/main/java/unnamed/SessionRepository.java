/*
 * Gives the shared Realm create, read and delete operations Post records, each found by a Long
 * "id".
 */
package unnamed;

import io.realm.Realm;

public final class SessionRepository extends KeyedRepository<Post> {

    public SessionRepository(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<Post> entityClass() {
        return Post.class;
    }

}
