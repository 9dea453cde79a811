/*
 * Stores a Realm-persisted list of ShortUser entries under a numeric id, with getters, setters and
 * the chaining builders id() and users(), which the implemented interfaces declare.
 */
package unnamed;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class UserList extends RealmObject implements UserGroup2, LocationScoreboardInterface {
    @PrimaryKey
    private long id;
    /**
     * On an unmanaged instance this is null until setUsers or users() assigns a list.
     */
    private RealmList<ShortUser> users;

    public UserList() {
        // Proxy subclasses get their context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long getId() { return realmGet$id(); }

    @Override
    public void setId(long id) { realmSet$id(id); }

    @Override
    public UserList id(long id) {
        realmSet$id(id);
        return this;
    }

    @Override
    public RealmList<ShortUser> getUsers() { return realmGet$users(); }

    @Override
    public void setUsers(RealmList<ShortUser> users) { realmSet$users(users); }

    @Override
    public UserList users(RealmList<ShortUser> users) {
        realmSet$users(users);
        return this;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    /**
     * Declared with the raw RealmList type; getUsers returns it as RealmList<ShortUser> through an
     * unchecked conversion.
     */
    @Override
    public RealmList realmGet$users() {
        return users;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$users(RealmList<ShortUser> users) {
        this.users = users;
    }
}
