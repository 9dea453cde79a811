/*
 * Keyed repository for IssueLike objects. listByPostId queries the likes whose issueId equals the
 * given id and orders them by createdAt, newest first.
 */
package unnamed;

import java.util.List;
import io.realm.Realm;
import io.realm.Sort;

public final class LikeBox extends KeyedRepository<IssueLike> {

    public LikeBox(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<IssueLike> entityClass() {
        return IssueLike.class;
    }

    public final List<IssueLike> listByPostId(long postID) {
        return query().equalTo("issueId", postID).sort("createdAt", Sort.DESCENDING).findAll();
    }
}
