/*
 * Stores one notification in Realm: id, viewed flag, creation and update times, a name, text, a
 * key string, an optional linked Post or Challenge, and three optional subject lists. Each field
 * has a plain setter and a fluent setter that returns this for chaining. getType turns the stored
 * key into a Notification.NotificationType each time it is called. Unlike Feeds, the subject lists
 * start out null, so readers must check for null before using them.
 */
package unnamed;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

/**
 * Persisted notification. Every public getter, setter and fluent setter goes through the
 * realmGet$/realmSet$ accessors rather than the fields, so a RealmObjectProxy subclass can route reads
 * and writes to its own storage.
 */
public class Notification2 extends RealmObject
    implements NotificationRealmInterface {
  @PrimaryKey
  private   long id;
  private   boolean isViewed;
  private   long createdAt;
  private   long updatedAt;
  /**
   * This holds a single linked post, which may be null. It sits alongside missionObject, and
   * nothing here forces only one of the two to be set.
   */
  private   Post postObject;
  private   Challenge missionObject;
  /**
   * These three subject lists stay null until something sets them. The constructor sets no empty
   * default for them.
   */
  private   RealmList<ShortUser> shortUserSubjects;
  private   RealmList<Post> postSubjects;
  private   RealmList<Comment> commentSubjects;
  private   String name;
  private   String text;
  /**
   * The key string is the only input that getType reads.
   */
  private   String key;

  /**
   * After object context is injected for a proxy, the five link fields are set to null through
   * their realmSet$ accessors.
   */
  public Notification2() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    // On a plain instance these calls only restate Java's default null. They go through the
    // accessors, not the fields, in the same way as every other write in the class.
    realmSet$postObject(null);
    realmSet$missionObject(null);
    realmSet$shortUserSubjects(null);
    realmSet$postSubjects(null);
    realmSet$commentSubjects(null);
  }

  public   long getId() {
    return realmGet$id();
  }

  public   void setId(long id) {
    realmSet$id(id);
  }

  public   boolean isViewed() {
    return realmGet$isViewed();
  }

  public   void setViewed(boolean viewed) {
    realmSet$isViewed(viewed);
  }

  public   long getCreatedAt() {
    return realmGet$createdAt();
  }

  public   void setCreatedAt(long createdAt) {
    realmSet$createdAt(createdAt);
  }

  public   long getUpdatedAt() {
    return realmGet$updatedAt();
  }

  public   void setUpdatedAt(long updatedAt) {
    realmSet$updatedAt(updatedAt);
  }

  public   Post getPostObject() {
    return realmGet$postObject();
  }

  /**
   * Despite the plural name, this sets the single postObject link.
   */
  public   void setPostObjects(Post postObjects) {
    realmSet$postObject(postObjects);
  }

  public   Challenge getMissionObject() {
    return realmGet$missionObject();
  }

  /**
   * Despite the plural name, this sets the single missionObject link.
   */
  public   void setMissionObjects(Challenge missionObjects) {
    realmSet$missionObject(missionObjects);
  }

  public   RealmList<ShortUser> getShortUserSubjects() {
    return realmGet$shortUserSubjects();
  }

  public   void setShortUserSubjects(RealmList<ShortUser> shortUserSubjects) {
    realmSet$shortUserSubjects(shortUserSubjects);
  }

  public   RealmList<Post> getPostSubjects() {
    return realmGet$postSubjects();
  }

  public   void setPostSubjects(RealmList<Post> postSubjects) {
    realmSet$postSubjects(postSubjects);
  }

  public   RealmList<Comment> getCommentSubjects() {
    return realmGet$commentSubjects();
  }

  public   void setCommentSubjects(
      RealmList<Comment> commentsSubjects) {
    realmSet$commentSubjects(commentsSubjects);
  }

  public   String getName() {
    return realmGet$name();
  }

  public   void setName(String name) {
    realmSet$name(name);
  }

  public   String getText() {
    return realmGet$text();
  }

  public   void setText(String text) {
    realmSet$text(text);
  }

  public   String getKey() {
    return realmGet$key();
  }

  public   void setKey(String key) {
    realmSet$key(key);
  }

  public    Notification2 id(long id) {
    realmSet$id(id);
    return this;
  }

  /**
   * This overloads the isViewed() getter name. The boolean parameter selects the fluent setter
   * version.
   */
  public    Notification2 isViewed(boolean is_viewed) {
    realmSet$isViewed(is_viewed);
    return this;
  }

  public    Notification2 createdAt(long created_at) {
    realmSet$createdAt(created_at);
    return this;
  }

  public    Notification2 updatedAt(long updated_at) {
    realmSet$updatedAt(updated_at);
    return this;
  }

  public    Notification2 postObject(Post post_object) {
    realmSet$postObject(post_object);
    return this;
  }

  public    Notification2 missionObject(Challenge mission_object) {
    realmSet$missionObject(mission_object);
    return this;
  }

  public    Notification2 shortUserSubjects(
      RealmList<ShortUser> short_user_subjects) {
    realmSet$shortUserSubjects(short_user_subjects);
    return this;
  }

  public    Notification2 postSubjects(RealmList<Post> post_subjects) {
    realmSet$postSubjects(post_subjects);
    return this;
  }

  public    Notification2 commentSubjects(
      RealmList<Comment> comment_subjects) {
    realmSet$commentSubjects(comment_subjects);
    return this;
  }

  public    Notification2 name(String name) {
    realmSet$name(name);
    return this;
  }

  public    Notification2 text(String text) {
    realmSet$text(text);
    return this;
  }

  public    Notification2 key(String key) {
    realmSet$key(key);
    return this;
  }

  /**
   * Nothing is cached. The lookup runs on the current key on every call, so changing the key
   * changes the next result.
   */
  public Notification.NotificationType getType() {
    return Notification.NotificationType.asType(this.realmGet$key());
  }

  @Override
  public RealmList realmGet$commentSubjects() {
    return this.commentSubjects;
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
  public boolean realmGet$isViewed() {
    return this.isViewed;
  }

  @Override
  public String realmGet$key() {
    return this.key;
  }

  @Override
  public Challenge realmGet$missionObject() {
    return this.missionObject;
  }

  @Override
  public String realmGet$name() {
    return this.name;
  }

  @Override
  public Post realmGet$postObject() {
    return this.postObject;
  }

  @Override
  public RealmList realmGet$postSubjects() {
    return this.postSubjects;
  }

  @Override
  public RealmList realmGet$shortUserSubjects() {
    return this.shortUserSubjects;
  }

  @Override
  public String realmGet$text() {
    return this.text;
  }

  @Override
  public long realmGet$updatedAt() {
    return this.updatedAt;
  }

  /**
   * This takes a raw RealmList. Only the typed public setters limit the element type at compile
   * time.
   */
  public void realmSet$commentSubjects(RealmList paramRealmList) {
    this.commentSubjects = paramRealmList;
  }

  public void realmSet$createdAt(long paramLong) {
    this.createdAt = paramLong;
  }

  public void realmSet$id(long paramLong) {
    this.id = paramLong;
  }

  public void realmSet$isViewed(boolean paramBoolean) {
    this.isViewed = paramBoolean;
  }

  public void realmSet$key(String paramString) {
    this.key = paramString;
  }

  /**
   * The parameter has type Challenge, which matches the missionObject field and its getter.
   */
  public void realmSet$missionObject(Challenge paramDataObject) {
    this.missionObject = paramDataObject;
  }

  public void realmSet$name(String paramString) {
    this.name = paramString;
  }

  public void realmSet$postObject(Post paramPost) {
    this.postObject = paramPost;
  }

  /**
   * Like the other list accessors, this stores the reference it is given. Null is accepted and is
   * the starting value.
   */
  public void realmSet$postSubjects(RealmList paramRealmList) {
    this.postSubjects = paramRealmList;
  }

  public void realmSet$shortUserSubjects(RealmList paramRealmList) {
    this.shortUserSubjects = paramRealmList;
  }

  public void realmSet$text(String paramString) {
    this.text = paramString;
  }

  public void realmSet$updatedAt(long paramLong) {
    this.updatedAt = paramLong;
  }
}
