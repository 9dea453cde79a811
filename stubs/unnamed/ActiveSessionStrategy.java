package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Stand-in for the Fabric / Crashlytics SDK's Answers enabled session strategy: events go to the files manager; no
 * analytics endpoint is reachable here, so sending only rolls the files over.
 */
public final class ActiveSessionStrategy implements SessionStrategy {
    private final FilesManager filesManager;
    private final AnalyticsContext2 callbacks;

    public ActiveSessionStrategy(Kit kit, Context context, ScheduledExecutorService executor, FilesManager filesManager,
                                 CacheStore cacheStore, SessionData sessionData, AnalyticsContext2 callbacks) {
        this.filesManager = filesManager;
        this.callbacks = callbacks;
    }

    @Override
    public void sendEvents() {
        filesManager.rollOver();
    }

    @Override
    public void clear() {
        callbacks.store.events.clear();
    }

    @Override
    public void processEvent(SessionEvent.Event event) {
        callbacks.store.events.add(event);
        try {
            filesManager.write(event);
        } catch (IOException ignored) {
            // The event stays in the in-memory store.
        }
    }

    @Override
    public boolean flushEvents() throws IOException {
        filesManager.rollOver();
        return true;
    }

    @Override
    public void setAppSettings(AppSettingsData appSettingsData, String protocolAndHostOverride) {
    }

    @Override
    public void dispose() {
        clear();
    }
}
