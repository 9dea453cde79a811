/*
 * Read accessors for a like's user, creation time, id and issueId.
 */
package unnamed;

public interface LikeFields {
    ShortUser realmGet$user();

    long realmGet$createdAt();

    long realmGet$id();

    long realmGet$issueId();
}
