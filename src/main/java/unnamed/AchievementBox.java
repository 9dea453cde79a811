/*
 * Binds the generic keyed repository to stored Achievement objects by returning their class from
 * entityClass.
 */
package unnamed;

import io.realm.Realm;

public final class AchievementBox extends KeyedRepository<Achievement> {

    public AchievementBox(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<Achievement> entityClass() {
        return Achievement.class;
    }
}
