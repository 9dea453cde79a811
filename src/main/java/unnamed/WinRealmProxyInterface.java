/*
 * Getters for a Win record's fields, which copy and update read from source objects.
 */
package unnamed;

import io.realm.RealmList;

public interface WinRealmProxyInterface {
    public long realmGet$id();
    public boolean realmGet$isSticky();
    public long realmGet$createdAt();
    public long realmGet$updatedAt();
    public RealmList<unnamed.Post> realmGet$posts();
}
