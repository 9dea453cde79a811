/*
 * Stores one user-message entry in Realm: id, read flag, creation and update times, and a linked
 * Message2. Gson annotations map each field to a snake_case JSON key. The getMessage* helpers read
 * the subject, body, sender name and sender avatar from the linked Message2, and return null when
 * no message is linked. All access goes through the realmGet$/realmSet$ accessors.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import io.realm.annotations.PrimaryKey;

public class UserMessage extends RealmObject
    implements UserMessageRealmProxyInterface {
  @Expose @SerializedName("id") @PrimaryKey private   long id;
  @Expose @SerializedName("is_read") private   boolean isRead;
  /**
   * The message arrives as a nested JSON object and is stored as a link to a Message2 record.
   */
  @Expose @SerializedName("message") private   Message2 message;
  @Expose @SerializedName("created_at") private   long createdAt;
  @Expose @SerializedName("updated_at") private   long updatedAt;

  public UserMessage() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public   long getId() {
    return realmGet$id();
  }

  public   void setId(long id) {
    realmSet$id(id);
  }

  public   boolean isRead() {
    return realmGet$isRead();
  }

  public   void setRead(boolean read) {
    realmSet$isRead(read);
  }

  public   long getUpdatedAt() {
    return realmGet$updatedAt();
  }

  public   void setUpdatedAt(long updatedAt) {
    realmSet$updatedAt(updatedAt);
  }

  public   Message2 getMessage() {
    return realmGet$message();
  }

  public   void setMessage(Message2 message) {
    realmSet$message(message);
  }

  public   long getCreatedAt() {
    return realmGet$createdAt();
  }

  public   void setCreatedAt(long createdAt) {
    realmSet$createdAt(createdAt);
  }

  /**
   * Returns null in two cases that a caller cannot tell apart: when no message is linked, and when
   * the message's subject is null.
   */
  public String getMessageSubject() {
    return this.realmGet$message() != null ? realmGet$message().getSubject() : null;
  }

  /**
   * This uses the same null guard as the subject helper. A missing message and a null body both
   * give null.
   */
  public String getMessageBody() {
    return this.realmGet$message() != null ? realmGet$message().getBody() : null;
  }

  /**
   * This is null-safe in the same way and returns the linked message's sender name.
   */
  public String getMessageSenderName() {
    return this.realmGet$message() != null ? realmGet$message().getSenderName() : null;
  }

  /**
   * This checks for a linked message and then reads it again through the accessor to get the
   * avatar.
   */
  public String getMessageSenderAvatar() {
    return this.realmGet$message() != null ? this.realmGet$message().getSenderAvatar() : null;
  }

  @Override
  public long realmGet$createdAt() {
    return this.createdAt;
  }

  @Override
  public long realmGet$id() {
    return this.id;
  }

  @Override
  public boolean realmGet$isRead() {
    return this.isRead;
  }

  @Override
  public Message2 realmGet$message() {
    return this.message;
  }

  @Override
  public long realmGet$updatedAt() {
    return this.updatedAt;
  }

  public void realmSet$createdAt(long paramLong) {
    this.createdAt = paramLong;
  }

  public void realmSet$id(long paramLong) {
    this.id = paramLong;
  }

  public void realmSet$isRead(boolean paramBoolean) {
    this.isRead = paramBoolean;
  }

  /**
   * This replaces the link itself. Passing null unlinks the message, and all four helpers above
   * then return null.
   */
  public void realmSet$message(Message2 paramMessage) {
    this.message = paramMessage;
  }

  public void realmSet$updatedAt(long paramLong) {
    this.updatedAt = paramLong;
  }
}
