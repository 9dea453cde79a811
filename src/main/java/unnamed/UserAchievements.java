/*
 * Groups a user's achievements under one id for storage in Realm, holding a User2 and a list of
 * Achievement objects. It has no Gson annotations, so it is built in code with the two-argument
 * constructor and filled through setAchievements.
 */
package unnamed;

import java.util.List;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class UserAchievements extends RealmObject implements AchievementUserCacheInterface {
    @PrimaryKey
    private long id;
    private User2 user;
    private RealmList<Achievement> achievements;

    public UserAchievements() {
        // proxy subclasses set up their own state here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Injects the proxy context as the no-argument constructor does, then sets the fields through
     * realmSet$ so a proxy instance receives them too.
     */
    public UserAchievements(long id, User2 user) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$user(user);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public User2 getUser() {
        return realmGet$user();
    }

    public void setUser(User2 user) {
        realmSet$user(user);
    }

    public RealmList<Achievement> getAchievements() {
        return realmGet$achievements();
    }

    /**
     * Needs the achievements list to exist already: it empties and refills that list instead of
     * replacing it, so callers holding the list from getAchievements see the new contents.
     */
    public void setAchievements(List<Achievement> achievements) {
        realmGet$achievements().clear();
        realmGet$achievements().addAll(achievements);
    }

    @Override
    public RealmList realmGet$achievements() {
        return achievements;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public User2 realmGet$user() {
        return user;
    }

    public void realmSet$achievements(RealmList<Achievement> achievements) {
        this.achievements = achievements;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$user(User2 user) {
        this.user = user;
    }
}
