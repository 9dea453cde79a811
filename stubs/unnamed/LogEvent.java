package unnamed;

/**
 * Stand-in for the Mobile Vision clearcut log event proto (not served): the event message it
 * carries.
 */
public final class LogEvent {
    public EventMessage event;

    @Override
    public String toString() {
        return "LogEvent{" + event + "}";
    }
}
