/*
 * Read accessors for a stored chat message: its text, media urls, index, channel member and
 * channel links, and ids.
 */
package unnamed;

import java.util.Date;

/**
 * Accessors of the stored ChatMessage fields, which a Realm proxy subclass of ChatMessage overrides.
 */
public interface ChatMessageRealmInterface {

    String realmGet$body();

    ChannelMember realmGet$channelMember();

    ChatChannel realmGet$chatChannel();

    Date realmGet$createdAt();

    String realmGet$localUuid();

    String realmGet$mediaThumbnailUrl();

    String realmGet$mediaUrl();

    long realmGet$messageIndex();

    String realmGet$sid();
}
