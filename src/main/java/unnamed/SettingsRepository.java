/*
 * Gives the shared Realm create, read and delete operations FeatureToggle records, each found by a
 * Long "id".
 */
package unnamed;

import io.realm.Realm;

public final class SettingsRepository extends KeyedRepository<FeatureToggle> {

    public SettingsRepository(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<FeatureToggle> entityClass() {
        return FeatureToggle.class;
    }

}
