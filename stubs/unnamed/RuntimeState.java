package unnamed;

/**
 * Stand-in for the runtime state of the Play services measurement engine. Its callers only hand it
 * on, so it has no members.
 */
public final class RuntimeState {
}
