/*
 * Read accessors for a message's id, subject, body, two timestamps and linked sender.
 */
package unnamed;

public interface MessageInterface {
    /**
     * Should be a unique identifier.
     */
    long realmGet$id();

    String realmGet$subject();

    String realmGet$body();

    long realmGet$createdAt();

    long realmGet$updatedAt();

    ShortUser realmGet$sender();
}
