package unnamed;

import java.io.IOException;

/**
 * Stand-in for the Fabric / Crashlytics SDK's Answers session analytics strategy.
 */
public interface SessionStrategy {
    void sendEvents();

    void clear();

    void processEvent(SessionEvent.Event event);

    boolean flushEvents() throws IOException;

    void setAppSettings(AppSettingsData appSettingsData, String protocolAndHostOverride);

    void dispose();
}
