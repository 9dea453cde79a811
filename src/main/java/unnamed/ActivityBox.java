/*
 * Binds the generic keyed repository to stored ActivityEntry objects by returning their class from
 * entityClass.
 */
package unnamed;

import io.realm.Realm;

public final class ActivityBox extends KeyedRepository<ActivityEntry> {

    public ActivityBox(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<ActivityEntry> entityClass() {
        return ActivityEntry.class;
    }
}
