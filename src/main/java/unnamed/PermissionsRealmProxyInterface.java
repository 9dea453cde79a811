/*
 * Getters that copyOrUpdate casts each source Permissions to when copying.
 */
package unnamed;

public interface PermissionsRealmProxyInterface {
    boolean realmGet$delete();
    boolean realmGet$update();
    boolean realmGet$report();
}
