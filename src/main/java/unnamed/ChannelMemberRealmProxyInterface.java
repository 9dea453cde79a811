/*
 * Read accessors for every ChannelMember field; copyOrUpdate reads each source object's values
 * through them.
 */
package unnamed;

public interface ChannelMemberRealmProxyInterface {

   String realmGet$compositeId();

   String realmGet$sid();

   long realmGet$userId();

   Long realmGet$lastConsumedMessageIndex();

   ShortUser realmGet$user();

   ChatChannel realmGet$chatChannel();

   boolean realmGet$isAdmin();

   boolean realmGet$isMember();
}
