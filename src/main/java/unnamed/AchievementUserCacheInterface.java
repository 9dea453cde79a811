/*
 * Accessors that the proxy's copy and update paths read from source objects through a cast.
 */
package unnamed;

import io.realm.RealmList;

public interface AchievementUserCacheInterface {
    public long realmGet$id();
    public User2 realmGet$user();
    public RealmList<Achievement> realmGet$achievements();
}
