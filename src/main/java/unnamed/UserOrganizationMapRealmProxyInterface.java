/*
 * Read accessors that link a user, by object and by id, to an organization Space, in Realm's
 * realmGet$ naming.
 */
package unnamed;

/**
 * Accessors of the stored UserOrganizationMap fields, which a Realm proxy subclass of UserOrganizationMap overrides.
 */
public interface UserOrganizationMapRealmProxyInterface {

    Space realmGet$organization();

    User2 realmGet$user();

    long realmGet$userId();
}
