package unnamed;

/**
 * Stand-in for the Play services measurement event record: an event name with its parameters,
 * origin and time.
 */
public final class EventParcel {
    public final String name;
    public final EventBundle params;
    public final String origin;
    public final long timestamp;

    public EventParcel(String name, EventBundle params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
