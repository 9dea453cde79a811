/*
 * Read accessors for the persisted fields of an activity, implemented by its proxy.
 */
package unnamed;

public interface ActivityProxy {

    long realmGet$id();

    String realmGet$name();

    String realmGet$frequency();

    long realmGet$points();

    String realmGet$imageUrl();
}
