/*
 * Binds the generic keyed repository to stored Comment objects through entityClass.
 */
package unnamed;

import io.realm.Realm;

public final class CommentBox extends KeyedRepository<Comment> {

    public CommentBox(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<Comment> entityClass() {
        return Comment.class;
    }
}
