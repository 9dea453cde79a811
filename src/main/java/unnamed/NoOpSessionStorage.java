/*
 * Implements a strategy that ignores every call. The manager installs it at construction and on
 * reset, so events sent then are dropped.
 */
package unnamed;

import java.io.IOException;

final class NoOpSessionStorage implements SessionStrategy {
    @Override
    public final void sendEvents() {
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void processEvent(SessionEvent.Event event) {
    }

    @Override
    public final boolean flushEvents() throws IOException {
        // Reports that nothing was flushed.
        return false;
    }

    @Override
    public final void setAppSettings(AppSettingsData appSettingsData, String str) {
    }

    @Override
    public final void dispose() {
    }
}
