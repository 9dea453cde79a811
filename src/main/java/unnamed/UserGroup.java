/*
 * Pairs a primary-key id with a Realm list of ShortUser entries, stored through Realm and exposed
 * through the UserGroup2 interface. The getters, setters and the fluent id and users methods all
 * route through the realmGet$/realmSet$ accessors, so a Realm proxy can redirect them to the
 * stored object.
 */
package unnamed;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class UserGroup extends RealmObject  implements UserGroup2, OrganizationScoreboardRealmProxyInterface {
    @PrimaryKey
    private long id;
    private RealmList<ShortUser> users;

    public UserGroup() {
        super();
        // Proxy subclasses need their object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long getId() {
        return realmGet$id();
    }

    @Override
    public void setId(long id) {
        realmSet$id(id);
    }

    @Override
    public UserGroup id(long id) {
        realmSet$id(id);
        return this;
    }

    @Override
    public RealmList<ShortUser> getUsers() {
        return realmGet$users();
    }

    @Override
    public void setUsers(RealmList<ShortUser> users) {
        realmSet$users(users);
    }

    @Override
    public UserGroup users(RealmList<ShortUser> users) {
        realmSet$users(users);
        return this;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    /**
     * Returns a raw RealmList, and getUsers hands it back as RealmList<ShortUser> through an
     * unchecked conversion.
     */
    @Override
    public RealmList realmGet$users() {
        return users;
    }

    public void realmSet$id(long value) {
        id = value;
    }

    public void realmSet$users(RealmList<ShortUser> value) {
        users = value;
    }
}
