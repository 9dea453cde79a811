/*
 * Stores one contest record in Realm: an id, a sticky flag, creation and update times, and the
 * list of posts entered in it. newInstance builds a record from a ChallengeData.Win by chaining
 * fluent setters. Every public getter, setter and fluent setter goes through the
 * realmGet$/realmSet$ accessors, so a RealmObjectProxy subclass can take over storage. getWinners
 * reduces the posts to one user per user id and returns those users in ascending user-id order.
 */
package unnamed;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class Contest extends RealmObject implements WinRealmProxyInterface {
  @PrimaryKey
  private long id;
  private boolean isSticky;
  private long createdAt;
  private long updatedAt;
  private RealmList<Post> posts;

  /**
   * Only a RealmObjectProxy instance needs its object context injected; a plain instance skips
   * this step and keeps its own fields.
   */
  public Contest() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /**
   * Returns null for a null array. Otherwise it copies the values in index order, which for
   * LongSparseArray is ascending key order, into a new list sized to match.
   */
  private static List<ShortUser> asList(LongSparseArray<ShortUser> array) {
    if (array == null) {
      return null;
    }
    final List<ShortUser> list = new ArrayList<>(array.size());
    for (int i = 0; i < array.size(); i++) {
      list.add(array.valueAt(i));
    }
    return list;
  }

  /**
   * Each fluent call sets its own field, so the order of the chain does not matter.
   * Post.newInstance turns the win's issues into the posts list.
   */
  public static Contest newInstance(ChallengeData.Win e) {
    return new Contest().id(e.id)
        .sticky(e.isSticky)
        .createdAt(e.createdAt)
        .updatedAt(e.updatedAt)
        .posts(Post.newInstance(e.issues));
  }

  public long getId() {
    return realmGet$id();
  }

  public void setId(long id) {
    realmSet$id(id);
  }

  public boolean isSticky() {
    return realmGet$isSticky();
  }

  public void setSticky(boolean sticky) {
    realmSet$isSticky(sticky);
  }

  public long getCreatedAt() {
    return realmGet$createdAt();
  }

  public void setCreatedAt(long createdAt) {
    realmSet$createdAt(createdAt);
  }

  public long getUpdatedAt() {
    return realmGet$updatedAt();
  }

  public void setUpdatedAt(long updatedAt) {
    realmSet$updatedAt(updatedAt);
  }

  public RealmList<Post> getPosts() {
    return realmGet$posts();
  }

  public void setPosts(RealmList<Post> posts) {
    realmSet$posts(posts);
  }

  public Contest id(long id) {
    realmSet$id(id);
    return this;
  }

  public Contest sticky(boolean is_sticky) {
    realmSet$isSticky(is_sticky);
    return this;
  }

  public Contest createdAt(long created_at) {
    realmSet$createdAt(created_at);
    return this;
  }

  public Contest updatedAt(long updated_at) {
    realmSet$updatedAt(updated_at);
    return this;
  }

  public Contest posts(RealmList<Post> posts) {
    realmSet$posts(posts);
    return this;
  }

  // One entry per user id; a later post by the same user replaces the earlier one.
  public List<ShortUser> getWinners() {
    // The posts list must be set before this is called. For example, posts by users 7, 3 and 7
    // leave keys {3, 7}, with key 7 holding the user from the third post. The result is then [user
    // 3, user 7].
    final LongSparseArray<ShortUser> winners = new LongSparseArray<>();
    // The cast is needed because realmGet$posts() returns a raw RealmList.
    for (Post p : (RealmList<Post>) realmGet$posts()) {
      winners.put(p.getUserId(), p.getUser());
    }
    // The map built above is never null, so the result is never null, although it can be empty.
    return asList(winners);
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
  public boolean realmGet$isSticky() {
    return this.isSticky;
  }

  @Override
  public RealmList realmGet$posts() {
    return this.posts;
  }

  @Override
  public long realmGet$updatedAt() {
    return this.updatedAt;
  }

  /**
   * These accessors write the fields directly. The public setters and fluent setters all reach the
   * fields through them.
   */
  public void realmSet$createdAt(long paramLong) {
    this.createdAt = paramLong;
  }

  public void realmSet$id(long paramLong) {
    this.id = paramLong;
  }

  public void realmSet$isSticky(boolean paramBoolean) {
    this.isSticky = paramBoolean;
  }

  public void realmSet$posts(RealmList<Post> paramRealmList) {
    this.posts = paramRealmList;
  }

  public void realmSet$updatedAt(long paramLong) {
    this.updatedAt = paramLong;
  }
}
