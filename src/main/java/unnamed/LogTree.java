package unnamed;

/**
 * The app's log tree, planted into Logger at start.
 */
public class LogTree {
}
