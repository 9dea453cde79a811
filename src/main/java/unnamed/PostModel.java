/*
 * Read accessors for a post: scalar fields, single nested Permissions, ShortUser and MissionResult
 * objects, and RealmList collections of MediaItem and ShortUser. Only getters are declared, so no
 * write goes through this type.
 */
package unnamed;

import io.realm.RealmList;

public interface PostModel {
    long realmGet$id();
    String realmGet$status();
    long realmGet$priority();
    long realmGet$createdAt();
    long realmGet$updatedAt();
    Permissions realmGet$permissions();
    String realmGet$lang();
    RealmList<MediaItem> realmGet$contents();
    String realmGet$textTranslation();
    boolean realmGet$isReady();
    boolean realmGet$isLiked();
    long realmGet$likesCount();
    long realmGet$commentsCount();
    String realmGet$text();
    ShortUser realmGet$user();
    RealmList<ShortUser> realmGet$taggedUsers();
    RealmList<ShortUser> realmGet$lastLikes();
    MissionResult realmGet$missionInfo();
}
