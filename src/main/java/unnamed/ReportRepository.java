/*
 * Gives the shared Realm create, read and delete operations User2 records, each found by a Long
 * "id".
 */
package unnamed;

import io.realm.Realm;

public final class ReportRepository extends KeyedRepository<User2> {

    public ReportRepository(Realm realm) {
        super(realm);
    }

    @Override
    public final Class<User2> entityClass() {
        return User2.class;
    }

}
