/*
 * Realm model that links a user to an organization, keyed by the user's id, so each user has at
 * most one stored mapping. The public getters, setters and chainable setters all go through the
 * realmGet$/realmSet$ accessors, which a Realm proxy subclass overrides so that it reads and
 * writes the database instead of the plain fields.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class UserOrganizationMap extends RealmObject implements UserOrganizationMapRealmProxyInterface {

    private static final String TAG = "UserOrganizationMap";

    @PrimaryKey
    private long userId;
    private User2 user;
    private Space organization;

    public UserOrganizationMap() {
        // Managed instances are proxy subclasses, and they get their Realm object context injected
        // when constructed.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Takes the primary key from user.getId(), so user must not be null; the result stays
     * unmanaged until it is copied into a Realm.
     */
    public static UserOrganizationMap newInstance(User2 user, Space organization) {
        return new UserOrganizationMap()
                .userId(user.getId())
                .user(user)
                .organization(organization);
    }

    public long getUserId() {
        return realmGet$userId();
    }

    public void setUserId(long userId) {
        realmSet$userId(userId);
    }

    public User2 getUser() {
        return realmGet$user();
    }

    public void setUser(User2 user) {
        realmSet$user(user);
    }

    public Space getOrganization() {
        return realmGet$organization();
    }

    public void setOrganization(Space organization) {
        realmSet$organization(organization);
    }

    /**
     * Returns this so that calls can chain, as newInstance does.
     */
    public UserOrganizationMap userId(long userId) {
        realmSet$userId(userId);
        return this;
    }

    public UserOrganizationMap user(User2 user) {
        realmSet$user(user);
        return this;
    }

    public UserOrganizationMap organization(Space organization) {
        realmSet$organization(organization);
        return this;
    }


    @Override
    public Space realmGet$organization() {
        return organization;
    }

    @Override
    public User2 realmGet$user() {
        return user;
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    public void realmSet$organization(Space organization) {
        this.organization = organization;
    }

    public void realmSet$user(User2 user) {
        this.user = user;
    }

    public void realmSet$userId(long userId) {
        this.userId = userId;
    }
}
