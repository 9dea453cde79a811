/*
 * Declares read access to the id and ShortUser link list of a scoreboard row.
 */
package unnamed;

import io.realm.RealmList;

public interface OrganizationScoreboardRealmProxyInterface {
  public long realmGet$id();
  public RealmList<ShortUser> realmGet$users();
}
