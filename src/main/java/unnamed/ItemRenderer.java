/*
 * Both methods take only a user id, so rows need no user objects of their own.
 */
package unnamed;

/**
 * What rows and mention text views ask of their screen: the name to show for a mentioned user and
 * what to do when a user's profile is tapped.
 */
public interface ItemRenderer {
    String getUserName(long userId);

    void onProfileClicked(long userId);
}
