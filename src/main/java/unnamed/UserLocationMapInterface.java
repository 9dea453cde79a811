/*
 * Declares the getters through which copy code reads a UserLocationMap's key, user and locations.
 */
package unnamed;

import io.realm.RealmList;

public interface UserLocationMapInterface {
    public long realmGet$userId();
    public User2 realmGet$user();
    public RealmList<Community> realmGet$locations();
}
