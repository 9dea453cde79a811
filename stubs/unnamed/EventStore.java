package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Fabric / Crashlytics SDK's Answers event store: the events kept for the next upload.
 */
public final class EventStore {
    final List<SessionEvent.Event> events = new ArrayList<>();
}
