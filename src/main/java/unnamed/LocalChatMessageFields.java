/*
 * Getters for the five stored message fields, which the proxy's copy and update code reads.
 */
package unnamed;

import java.util.Date;

public interface LocalChatMessageFields{
    String realmGet$id();
    Date realmGet$createdAt();
    String realmGet$body();
    String realmGet$mediaUri();
    ChatChannel realmGet$chatChannel();
}
