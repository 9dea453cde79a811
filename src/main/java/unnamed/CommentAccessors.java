/*
 * Declares read accessors for the nine persisted Comment properties, which CommentProxy implements
 * by reading its bound row.
 */
package unnamed;

import io.realm.RealmList;

public interface CommentAccessors {
    long realmGet$id();

    long realmGet$issueId();

    String realmGet$text();

    String realmGet$lang();

    long realmGet$createdAt();

    long realmGet$updatedAt();

    ShortUser realmGet$user();

    RealmList<ShortUser> realmGet$taggedUsers();

    String realmGet$textTranslation();
}
