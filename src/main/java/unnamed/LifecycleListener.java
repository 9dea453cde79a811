package unnamed;

/**
 * Listener for activity lifecycle events.
 */
public interface LifecycleListener {
    /**
     * Called when the host resumes.
     */
    void onResume();

    /**
     * Called when the host pauses.
     */
    void onPause();

    /**
     * Called when the host is destroyed.
     */
    void onDestroy();

    /**
     * Holds a single integer state value.
     */
    final class StateHolder {
        /**
         * The current state value.
         */
        public int index;
    }
}
