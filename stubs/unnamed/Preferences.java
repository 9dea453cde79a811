package unnamed;

/**
 * Stand-in for the engine-side preferences of the Play services measurement engine. Its callers only hand it
 * on, so it has no members.
 */
public final class Preferences {
}
