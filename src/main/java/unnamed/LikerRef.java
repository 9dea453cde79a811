/*
 * Gives the liker's id, avatar and level badge as plain values.
 */
package unnamed;

/**
 * A user who liked a post.
 */
public interface LikerRef {

    long id();

    String avatar();

    String levelBadge();
}
