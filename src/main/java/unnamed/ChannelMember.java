/*
 * Holds one membership record linking a user id, an optional cached ShortUser and a ChatChannel,
 * plus admin and member flags and the index of the last message the member consumed. Plain setters
 * and chained setters both write through the realmGet$/realmSet$ accessors, which here just read
 * and write the private fields. The chatChannel field is the one named by ChatChannel's
 * @LinkingObjects("chatChannel") member list, so setting it places the record in that channel's
 * member list. ChatMessage links to a member to resolve its author's id, avatar and name through
 * getUserId, getUserAvatar and getUserName.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

/**
 * Stored record of one user's membership in a chat channel. Each public getter, setter and chained
 * setter goes through the realmGet$/realmSet$ pair, so a RealmObjectProxy subclass can override those
 * pairs to redirect storage.
 */
public class ChannelMember extends RealmObject implements ChannelMemberRealmProxyInterface {
    /**
     * Primary key, so compositeId must be unique among stored members; nothing in this class
     * derives it from sid and userId, so callers must set it themselves.
     */
    @PrimaryKey
    private String compositeId;
    private String sid;
    private long userId;
    /**
     * Boxed Long so a missing consumed index can be stored as null, distinct from index 0;
     * getLastConsumedMessageIndex can therefore return null, and unboxing that result without a
     * check throws NullPointerException.
     */
    private Long lastConsumedMessageIndex;
    /**
     * May be null; getUserAvatar and getUserName check for that and return null instead of
     * throwing.
     */
    private ShortUser user;
    private ChatChannel chatChannel;
    /**
     * ChatChannel.getCreator treats the first member in list order with this flag set as the
     * creator.
     */
    private boolean isAdmin;
    /**
     * ChatChannel.getUsers and getUserIds filter on this flag when asked for members only.
     */
    private boolean isMember;

    /**
     * When the instance is a RealmObjectProxy, its object context is injected before any other code
     * runs.
     */
    public ChannelMember() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCompositeId() {
        return realmGet$compositeId();
    }

    public void setCompositeId(String compositeId) {
        realmSet$compositeId(compositeId);
    }

    public String getSid() {
        return realmGet$sid();
    }

    public void setSid(String sid) {
        realmSet$sid(sid);
    }

    public long getUserId() {
        return realmGet$userId();
    }

    public void setUserId(long userId) {
        realmSet$userId(userId);
    }

    public Long getLastConsumedMessageIndex() {
        return realmGet$lastConsumedMessageIndex();
    }

    public void setLastConsumedMessageIndex(Long lastConsumedMessageIndex) {
        realmSet$lastConsumedMessageIndex(lastConsumedMessageIndex);
    }

    public ShortUser getUser() {
        return realmGet$user();
    }

    public void setUser(ShortUser user) {
        realmSet$user(user);
    }

    public ChatChannel getChatChannel() {
        return realmGet$chatChannel();
    }

    public void setChatChannel(ChatChannel chatChannel) {
        realmSet$chatChannel(chatChannel);
    }

    public boolean isAdmin() {
        return realmGet$isAdmin();
    }

    public void setAdmin(boolean admin) {
        realmSet$isAdmin(admin);
    }

    public boolean isMember() {
        return realmGet$isMember();
    }

    public void setMember(boolean member) {
        realmSet$isMember(member);
    }

    /**
     * Each chained setter writes through the same realmSet$ accessor as the matching plain setter
     * and returns this, so new ChannelMember().compositeId(id).userId(5).member(true) builds a
     * record in one expression.
     */
    public ChannelMember compositeId(String compositeId) {
        realmSet$compositeId(compositeId);
        return this;
    }

    public ChannelMember sid(String sid) {
        realmSet$sid(sid);
        return this;
    }

    public ChannelMember userId(long userId) {
        realmSet$userId(userId);
        return this;
    }

    public ChannelMember lastConsumedMessageIndex(Long lastConsumedMessageIndex) {
        realmSet$lastConsumedMessageIndex(lastConsumedMessageIndex);
        return this;
    }

    public ChannelMember user(ShortUser user) {
        realmSet$user(user);
        return this;
    }

    public ChannelMember chatChannel(ChatChannel chatChannel) {
        realmSet$chatChannel(chatChannel);
        return this;
    }

    public ChannelMember admin(boolean isAdmin) {
        realmSet$isAdmin(isAdmin);
        return this;
    }

    public ChannelMember member(boolean isMember) {
        realmSet$isMember(isMember);
        return this;
    }

    /**
     * Returns the linked user's avatar, or null when no user is linked, so a member whose
     * ShortUser was never set still yields a value without an exception.
     */
    public String getUserAvatar() {
        return realmGet$user() != null ? realmGet$user().getAvatar() : null;
    }

    /**
     * Same null handling as getUserAvatar, for the user's name.
     */
    public String getUserName() {
        return realmGet$user() != null ? realmGet$user().getName() : null;
    }

    /**
     * The realmGet$/realmSet$ pairs below are the only code that touches the fields directly;
     * every other method here reads and writes through them.
     */
    @Override
    public ChatChannel realmGet$chatChannel() {
        return chatChannel;
    }

    @Override
    public String realmGet$compositeId() {
        return compositeId;
    }

    @Override
    public boolean realmGet$isAdmin() {
        return isAdmin;
    }

    @Override
    public boolean realmGet$isMember() {
        return isMember;
    }

    @Override
    public Long realmGet$lastConsumedMessageIndex() {
        return lastConsumedMessageIndex;
    }

    @Override
    public String realmGet$sid() {
        return sid;
    }

    @Override
    public ShortUser realmGet$user() {
        return user;
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    public void realmSet$chatChannel(ChatChannel chatChannel) {
        this.chatChannel = chatChannel;
    }

    public void realmSet$compositeId(String compositeId) {
        this.compositeId = compositeId;
    }

    public void realmSet$isAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void realmSet$isMember(boolean isMember) {
        this.isMember = isMember;
    }

    public void realmSet$lastConsumedMessageIndex(Long lastConsumedMessageIndex) {
        this.lastConsumedMessageIndex = lastConsumedMessageIndex;
    }

    public void realmSet$sid(String sid) {
        this.sid = sid;
    }

    public void realmSet$user(ShortUser user) {
        this.user = user;
    }

    public void realmSet$userId(long userId) {
        this.userId = userId;
    }
}
