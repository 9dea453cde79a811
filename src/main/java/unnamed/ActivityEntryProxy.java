/*
 * Read accessors for the persisted fields of an activity entry, implemented by its proxy.
 */
package unnamed;

public interface ActivityEntryProxy {

    long realmGet$id();

    boolean realmGet$isViewed();

    long realmGet$createdAt();

    long realmGet$updatedAt();

    long realmGet$earnedPoints();

    Activity realmGet$activity();
}
