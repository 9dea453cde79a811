/*
 * Repository of UserAchievements that also builds an AchievementBox and a ReportRepository on the
 * same Realm. getOrCreate returns the stored record for an id. When there is none, it builds one
 * from the User2 that ReportRepository finds under the same id and saves it through upsert.
 */
package unnamed;

import io.realm.Realm;

public final class UserAchievementBox extends KeyedRepository<UserAchievements> {

    public final AchievementBox achievementBox;
    private final ReportRepository userEntityStore;
    /**
     * Holds the object found by the last getOrCreate call, or the new one that call built.
     */
    public UserAchievements cachedAchievement;

    public UserAchievementBox(Realm realm) {
        super(realm);

        achievementBox = new AchievementBox(realm);
        userEntityStore = new ReportRepository(realm);
    }

    @Override
    public final Class<UserAchievements> entityClass() {
        return UserAchievements.class;
    }

    public final UserAchievements getOrCreate(long id) {
        cachedAchievement = findById(id);
        if (cachedAchievement == null) {
            User2 user = userEntityStore.findById(id);
            cachedAchievement = new UserAchievements(id, user);
            return upsert(cachedAchievement);
        }
        return cachedAchievement;
    }
}
