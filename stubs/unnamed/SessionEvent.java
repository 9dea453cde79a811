package unnamed;

/**
 * Stand-in for the Fabric / Crashlytics SDK's Answers SessionEvent: an activity lifecycle stage recorded with its time.
 */
public final class SessionEvent {
    public enum Stage { START, RESUME, PAUSE, STOP }

    /** One recorded event. */
    public static final class Event {
        public final Stage stage;
        public final String activityName;
        public final long timestamp;

        public Event(Stage stage, String activityName, long timestamp) {
            this.stage = stage;
            this.activityName = activityName;
            this.timestamp = timestamp;
        }
    }
}
