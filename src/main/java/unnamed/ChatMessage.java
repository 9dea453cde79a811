/*
 * Stores one chat message keyed by sid, with a local uuid, creation time, text body, optional
 * media and thumbnail URLs and a message index. It links to the channel it belongs to and to the
 * channel member who wrote it. Setting chatChannel is what places the message in that channel's
 * messages backlink, which ChatChannel.getLastMessage sorts by createdAt. The author helpers read
 * through the linked ChannelMember and its ShortUser and return fallbacks when either link is
 * missing; as in the other stored types, every accessor routes through a realmGet$/realmSet$ pair.
 */
package unnamed;

import java.util.Date;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class ChatMessage extends RealmObject implements ChatMessageRealmInterface {
    /**
     * Primary key, so sid must be unique among stored messages.
     */
    @PrimaryKey
    private String sid;
    private String localUuid;
    /**
     * ChatChannel.getLastMessage sorts by the field name createdAt, so renaming this field breaks
     * that sort.
     */
    private Date createdAt;
    private String body;
    private ChatChannel chatChannel;
    /**
     * Author link; getAuthorId, getMemberAvatar and getMemberName all read through it and fall
     * back when it is null.
     */
    private ChannelMember channelMember;

    /**
     * Stored as a primitive long, so an unset index reads as 0, unlike
     * ChannelMember.lastConsumedMessageIndex, which can be null.
     */
    private long messageIndex;
    private String mediaUrl;
    private String mediaThumbnailUrl;


    public ChatMessage() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getSid() {
        return realmGet$sid();
    }

    public void setSid(String sid) {
        realmSet$sid(sid);
    }

    public String getLocalUuid() {
        return realmGet$localUuid();
    }

    public void setLocalUuid(String localUuid) {
        realmSet$localUuid(localUuid);
    }

    public Date getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(Date createdAt) {
        realmSet$createdAt(createdAt);
    }

    public String getBody() {
        return realmGet$body();
    }

    public void setBody(String body) {
        realmSet$body(body);
    }

    public ChatChannel getChatChannel() {
        return realmGet$chatChannel();
    }

    public void setChatChannel(ChatChannel chatChannel) {
        realmSet$chatChannel(chatChannel);
    }

    public ChannelMember getChannelMember() {
        return realmGet$channelMember();
    }

    public void setChannelMember(ChannelMember channelMember) {
        realmSet$channelMember(channelMember);
    }

    public long getMessageIndex() {
        return realmGet$messageIndex();
    }

    public void setMessageIndex(long messageIndex) {
        realmSet$messageIndex(messageIndex);
    }

    public String getMediaUrl() {
        return realmGet$mediaUrl();
    }

    public void setMediaUrl(String mediaUrl) {
        realmSet$mediaUrl(mediaUrl);
    }

    public String getMediaThumbnailUrl() {
        return realmGet$mediaThumbnailUrl();
    }

    public void setMediaThumbnailUrl(String mediaThumbnailUrl) {
        realmSet$mediaThumbnailUrl(mediaThumbnailUrl);
    }

    public ChatMessage sid(String sid) {
        realmSet$sid(sid);
        return this;
    }

    public ChatMessage localUuid(String localUuid) {
        realmSet$localUuid(localUuid);
        return this;
    }

    public ChatMessage createdAt(Date createdAt) {
        realmSet$createdAt(createdAt);
        return this;
    }

    public ChatMessage body(String body) {
        realmSet$body(body);
        return this;
    }

    public ChatMessage chatChannel(ChatChannel chatChannel) {
        realmSet$chatChannel(chatChannel);
        return this;
    }

    public ChatMessage channelMember(ChannelMember channelMember) {
        realmSet$channelMember(channelMember);
        return this;
    }

    public ChatMessage messageIndex(long messageIndex) {
        realmSet$messageIndex(messageIndex);
        return this;
    }

    public ChatMessage mediaUrl(String mediaUrl) {
        realmSet$mediaUrl(mediaUrl);
        return this;
    }

    public ChatMessage mediaThumbnailUrl(String mediaThumbnailUrl) {
        realmSet$mediaThumbnailUrl(mediaThumbnailUrl);
        return this;
    }

    /**
     * Returns the author's user id, or -1 when no channel member is linked, so callers must treat
     * -1 as a message without an author.
     */
    public long getAuthorId() {
        return realmGet$channelMember() != null ? realmGet$channelMember().getUserId() : -1;
    }

    /**
     * Null when either the member or the member's user is missing, since
     * ChannelMember.getUserAvatar has its own null check.
     */
    public String getMemberAvatar() {
        return realmGet$channelMember() != null ? realmGet$channelMember().getUserAvatar() : null;
    }

    /**
     * Same two-level null fallback as getMemberAvatar, for the author's name.
     */
    public String getMemberName() {
        return realmGet$channelMember() != null ? realmGet$channelMember().getUserName() : null;
    }

    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public ChannelMember realmGet$channelMember() {
        return channelMember;
    }

    @Override
    public ChatChannel realmGet$chatChannel() {
        return chatChannel;
    }

    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$localUuid() {
        return localUuid;
    }

    @Override
    public String realmGet$mediaThumbnailUrl() {
        return mediaThumbnailUrl;
    }

    @Override
    public String realmGet$mediaUrl() {
        return mediaUrl;
    }

    @Override
    public long realmGet$messageIndex() {
        return messageIndex;
    }

    @Override
    public String realmGet$sid() {
        return sid;
    }

    public void realmSet$body(String body) {
        this.body = body;
    }

    public void realmSet$channelMember(ChannelMember channelMember) {
        this.channelMember = channelMember;
    }

    public void realmSet$chatChannel(ChatChannel chatChannel) {
        this.chatChannel = chatChannel;
    }

    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void realmSet$localUuid(String localUuid) {
        this.localUuid = localUuid;
    }

    public void realmSet$mediaThumbnailUrl(String mediaThumbnailUrl) {
        this.mediaThumbnailUrl = mediaThumbnailUrl;
    }

    public void realmSet$mediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void realmSet$messageIndex(long messageIndex) {
        this.messageIndex = messageIndex;
    }

    public void realmSet$sid(String sid) {
        this.sid = sid;
    }
}
