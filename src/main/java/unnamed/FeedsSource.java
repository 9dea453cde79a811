/*
 * Read-only access to one record's id and its lists of posts, challenges, levels, comments and
 * notifications.
 */
package unnamed;

import io.realm.RealmList;

public interface FeedsSource {
  long realmGet$id();
  RealmList<Post> realmGet$issuesFeed();
  RealmList<Challenge> realmGet$missionsFeed();
  RealmList<Challenge> realmGet$missionsHomeFeed();
  RealmList<Level> realmGet$trophyFeed();
  RealmList<Comment> realmGet$commentsFeed();
  RealmList<Notification2> realmGet$notificationsFeed();
}
