package unnamed;

/**
 * Stand-in for the Fabric / Crashlytics SDK's Answers event serializer: one line of text per event.
 */
public final class EventFactory {
    public byte[] toBytes(SessionEvent.Event event) {
        return (event.timestamp + " " + event.stage + " " + event.activityName + "\n").getBytes();
    }
}
