/*
 * Declares read accessors for a stored notification: key, id, timestamps held as longs, name,
 * text, viewed flag, and links to short users, a challenge, posts, one post and comments.
 */
package unnamed;

import io.realm.RealmList;

public interface NotificationRealmInterface {
    public String realmGet$key();
    public long realmGet$id();
    public long realmGet$createdAt();
    public long realmGet$updatedAt();
    public String realmGet$name();
    public String realmGet$text();
    public boolean realmGet$isViewed();
    public RealmList<ShortUser> realmGet$shortUserSubjects();
    public Challenge realmGet$missionObject();
    public RealmList<Post> realmGet$postSubjects();
    public Post realmGet$postObject();
    public RealmList<Comment> realmGet$commentSubjects();
}
