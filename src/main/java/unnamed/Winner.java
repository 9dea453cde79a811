/*
 * Read-only view of a winning user's id, name and avatar.
 */
package unnamed;

/**
 * A user who won a mission.
 */
public interface Winner {

    long id();

    String name();

    String avatar();
}
