/*
 * Accessors for the UserMessage fields that copyOrUpdate reads from any source object.
 */
package unnamed;

public interface UserMessageRealmProxyInterface {
    public long realmGet$id();

    public boolean realmGet$isRead();

    public long realmGet$createdAt();

    public long realmGet$updatedAt();

    public Message2 realmGet$message();
}
