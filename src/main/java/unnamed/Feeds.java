/*
 * Holds six feeds in Realm under a single primary key: posts, notifications, trophy levels,
 * missions, home missions and comments. Both constructors give every feed an empty RealmList, so a
 * newly built instance returns non-null lists from each getter. There are no public setters apart
 * from the realmSet$ accessors. Callers therefore change a feed by editing the list that its
 * getter returns.
 */
package unnamed;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class Feeds extends RealmObject
    implements FeedsSource{
  @PrimaryKey
  private  long id;
  private  RealmList<Post> issuesFeed;
  private  RealmList<Notification2> notificationsFeed;
  private  RealmList<Level> trophyFeed;
  private  RealmList<Challenge> missionsFeed;
  private  RealmList<Challenge> missionsHomeFeed;
  private  RealmList<Comment> commentsFeed;

  /**
   * The no-argument form leaves id at 0. Use it only when the key is assigned afterwards, or when
   * it is built by Realm.
   */
  public Feeds() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    // The lists are created empty rather than left null, so a caller can add items to them right
    // away.
    realmSet$issuesFeed(new RealmList<>());
    realmSet$notificationsFeed(new RealmList<>());
    realmSet$trophyFeed(new RealmList<>());
    realmSet$missionsFeed(new RealmList<>());
    realmSet$missionsHomeFeed(new RealmList<>());
    realmSet$commentsFeed(new RealmList<>());
  }

  /**
   * Creates the same six empty lists as the no-argument constructor and then sets the primary key.
   */
  public Feeds(long id) {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    realmSet$issuesFeed(new RealmList<>());
    realmSet$notificationsFeed(new RealmList<>());
    realmSet$trophyFeed(new RealmList<>());
    realmSet$missionsFeed(new RealmList<>());
    realmSet$missionsHomeFeed(new RealmList<>());
    realmSet$commentsFeed(new RealmList<>());

    // The id is set after the lists, but the two steps are independent, so swapping their order
    // changes nothing.
    realmSet$id(id);
  }

  /**
   * The posts feed is stored in the field named issuesFeed. The getter name and the field name
   * differ.
   */
  public   RealmList<Post> getPostsFeed() {
    return realmGet$issuesFeed();
  }

  public   RealmList<Notification2> getNotificationsFeed() {
    return realmGet$notificationsFeed();
  }

  /**
   * Each entry in the trophy feed is a Level object.
   */
  public   RealmList<Level> getTrophyFeed() {
    return realmGet$trophyFeed();
  }

  public   RealmList<Challenge> getMissionsFeed() {
    return realmGet$missionsFeed();
  }

  /**
   * This list is separate from missionsFeed even though both hold Challenge objects. Adding to one
   * list does not change the other.
   */
  public   RealmList<Challenge> getMissionsHomeFeed() {
    return realmGet$missionsHomeFeed();
  }

  public   RealmList<Comment> getCommentsFeed() {
    return realmGet$commentsFeed();
  }

  public   long getId() {
    return realmGet$id();
  }

  /**
   * The raw RealmList return type loses the element type. The typed public getters give it back to
   * callers.
   */
  @Override
  public RealmList realmGet$commentsFeed() {
    return this.commentsFeed;
  }

  @Override
  public long realmGet$id() {
    return this.id;
  }

  @Override
  public RealmList realmGet$issuesFeed() {
    return this.issuesFeed;
  }

  @Override
  public RealmList realmGet$missionsFeed() {
    return this.missionsFeed;
  }

  @Override
  public RealmList realmGet$missionsHomeFeed() {
    return this.missionsHomeFeed;
  }

  @Override
  public RealmList realmGet$notificationsFeed() {
    return this.notificationsFeed;
  }

  @Override
  public RealmList realmGet$trophyFeed() {
    return this.trophyFeed;
  }

  /**
   * The realmSet$ accessors replace the whole list reference. Passing null here would undo the
   * non-null lists that the constructors set up.
   */
  public void realmSet$commentsFeed(RealmList<Comment> paramRealmList) {
    this.commentsFeed = paramRealmList;
  }

  public void realmSet$id(long paramLong) {
    this.id = paramLong;
  }

  public void realmSet$issuesFeed(RealmList<Post> paramRealmList) {
    this.issuesFeed = paramRealmList;
  }

  public void realmSet$missionsFeed(RealmList<Challenge> paramRealmList) {
    this.missionsFeed = paramRealmList;
  }

  public void realmSet$missionsHomeFeed(RealmList<Challenge> paramRealmList) {
    this.missionsHomeFeed = paramRealmList;
  }

  public void realmSet$notificationsFeed(RealmList<Notification2> paramRealmList) {
    this.notificationsFeed = paramRealmList;
  }

  public void realmSet$trophyFeed(RealmList<Level> paramRealmList) {
    this.trophyFeed = paramRealmList;
  }
}
