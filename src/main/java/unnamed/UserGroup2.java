/*
 * Declares an id and a RealmList of ShortUser, each with bean accessors and a chaining setter.
 */
package unnamed;

import io.realm.RealmList;

public interface UserGroup2 {

    UserGroup2 id(long id);
    UserGroup2 users(RealmList<ShortUser> users);

    long getId();
    void setId(long id);

    RealmList<ShortUser> getUsers();
    void setUsers(RealmList<ShortUser> users);
}
