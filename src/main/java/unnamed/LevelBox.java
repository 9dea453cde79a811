/*
 * Binds the generic keyed repository to stored Level objects through entityClass.
 */
package unnamed;

import io.realm.Realm;

public final class LevelBox extends KeyedRepository<Level> {

    public LevelBox(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<Level> entityClass() {
        return Level.class;
    }

}
