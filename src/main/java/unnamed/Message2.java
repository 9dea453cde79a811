/*
 * Stores one message as a Realm object with a subject, a body, two timestamps and a nested
 * ShortUser sender, mapped by Gson from JSON keys. Accessors and chaining with-builders delegate
 * to realmGet$ and realmSet$ methods that read or write the plain fields, which Realm's proxy
 * subclass overrides for managed objects. getSenderName and getSenderAvatar read through the
 * sender and return null when it is missing.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import io.realm.annotations.PrimaryKey;

public class Message2 extends RealmObject implements MessageInterface {
    @SerializedName("id") @Expose
    @PrimaryKey
    private long id;
    @SerializedName("subject") @Expose
    private String subject;
    @SerializedName("body") @Expose
    private String body;
    @SerializedName("created_at") @Expose
    private long createdAt;
    @SerializedName("updated_at") @Expose
    private long updatedAt;
    /**
     * sender may be null, for example when Gson reads JSON with no sender key; the sender helper
     * getters guard against that.
     */
    @SerializedName("sender") @Expose
    private ShortUser sender;

    public Message2() {
        // Proxy subclasses get their context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() { return realmGet$id(); }

    public void setId(long id) { realmSet$id(id); }

    /**
     * Each with-builder writes through realmSet$ and returns this, which allows chains such as new
     * Message2().withId(3).withSubject(s) on a single instance.
     */
    public Message2 withId(long id) {
        realmSet$id(id);
        return this;
    }

    public String getSubject() { return realmGet$subject(); }

    public void setSubject(String subject) { realmSet$subject(subject); }

    public Message2 withSubject(String subject) {
        realmSet$subject(subject);
        return this;
    }

    public String getBody() { return realmGet$body(); }

    public void setBody(String body) { realmSet$body(body); }

    public Message2 withBody(String body) {
        realmSet$body(body);
        return this;
    }

    public long getCreatedAt() { return realmGet$createdAt(); }

    public void setCreatedAt(long createdAt) { realmSet$createdAt(createdAt); }

    public Message2 withCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
        return this;
    }

    public long getUpdatedAt() { return realmGet$updatedAt(); }

    public void setUpdatedAt(long updatedAt) { realmSet$updatedAt(updatedAt); }

    public Message2 withUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
        return this;
    }

    public ShortUser getSender() { return realmGet$sender(); }

    public void setSender(ShortUser sender) { realmSet$sender(sender); }

    public Message2 withSender(ShortUser sender) {
        realmSet$sender(sender);
        return this;
    }

    /**
     * Reads the sender through realmGet$sender, so on a managed object the value comes from the
     * proxy. Returns null when there is no sender.
     */
    public String getSenderName() {
        String senderName = null;
        if(realmGet$sender() != null) {
            senderName = realmGet$sender().getName();
        }
        return senderName;
    }
    /**
     * Uses the same null guard as getSenderName but for the avatar. The result is null both when
     * there is no sender and when the sender's avatar is null.
     */
    public String getSenderAvatar() {
        String senderAvatar = null;
        if(realmGet$sender() != null) {
            senderAvatar = realmGet$sender().getAvatar();
        }
        return senderAvatar;
    }

    /**
     * Direct field readers. Every public getter goes through these, so a managed proxy can
     * substitute database reads.
     */
    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public ShortUser realmGet$sender() {
        return sender;
    }

    @Override
    public String realmGet$subject() {
        return subject;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    public void realmSet$body(String body) {
        this.body = body;
    }

    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$sender(ShortUser sender) {
        this.sender = sender;
    }

    public void realmSet$subject(String subject) {
        this.subject = subject;
    }

    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
