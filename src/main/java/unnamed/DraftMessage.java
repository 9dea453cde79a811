/*
 * Holds an unsent message draft for a chat channel: a text body, an optional media URI and a
 * creation time, keyed by a string id. The constructor assigns a random UUID as the id after
 * injecting any proxy context, and the setters and chained setters write through realmSet$
 * accessors like the other stored types.
 */
package unnamed;

import java.util.Date;
import java.util.UUID;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class DraftMessage extends RealmObject implements LocalChatMessageFields {

    /**
     * Primary key filled in by the constructor, so each new draft starts with its own id; to
     * replace a draft already stored, setId must be given that draft's id, as there is no chained
     * setter for id.
     */
    @PrimaryKey
    private String id;

    private Date createdAt;
    private String body;
    /**
     * A plain reference to the channel; no list in ChatChannel is declared to link back through
     * this field, unlike ChatMessage.chatChannel.
     */
    private ChatChannel chatChannel;
    private String mediaUri;

    public DraftMessage() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // UUID.randomUUID gives a random version 4 id, so drafts get distinct keys without any
        // counter or lookup.
        realmSet$id(UUID.randomUUID().toString());
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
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

    public String getMediaUri() {
        return realmGet$mediaUri();
    }

    public void setMediaUri(String mediaUri) {
        realmSet$mediaUri(mediaUri);
    }

    public DraftMessage createdAt(Date createdAt) {
        realmSet$createdAt(createdAt);
        return this;
    }

    public DraftMessage body(String body) {
        realmSet$body(body);
        return this;
    }

    public DraftMessage chatChannel(ChatChannel chatChannel) {
        realmSet$chatChannel(chatChannel);
        return this;
    }

    public DraftMessage mediaUri(String mediaUri) {
        realmSet$mediaUri(mediaUri);
        return this;
    }

    @Override
    public String realmGet$body() {
        return body;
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
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$mediaUri() {
        return mediaUri;
    }

    public void realmSet$body(String body) {
        this.body = body;
    }

    public void realmSet$chatChannel(ChatChannel chatChannel) {
        this.chatChannel = chatChannel;
    }

    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$mediaUri(String mediaUri) {
        this.mediaUri = mediaUri;
    }
}
