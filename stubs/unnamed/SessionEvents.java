package unnamed;

/**
 * Stand-in for the Fabric / Crashlytics SDK's Answers session event sink.
 */
public interface SessionEvents {
    void sendEvents();
}
