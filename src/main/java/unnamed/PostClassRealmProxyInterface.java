/*
 * Getters copyOrUpdate reads from each source PostClass when copying or updating.
 */
package unnamed;

public interface PostClassRealmProxyInterface {
    long realmGet$id();
    String realmGet$name();
    String realmGet$description();
}
