package unnamed;

/**
 * A class with an empty event method that subclasses may override.
 */
public class NoOpListener {
    /**
     * Does nothing by default.
     */
    public void onEvent() {
    }
}
