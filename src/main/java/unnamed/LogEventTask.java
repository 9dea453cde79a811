/*
 * Runnable that captures the arguments of an event log call and replays them to
 * AnalyticsCore.logEventInternal when run. The origin, name, timestamp, bundle and three flags are
 * passed in the order they were given, so the work runs on the executing thread.
 */
package unnamed;

import android.os.Bundle;

final class LogEventTask implements Runnable {

    private final AnalyticsCore analytics;
    private final String origin;
    private final String name;
    private final long timestamp;
    private final Bundle params;
    private final boolean addToSession;
    private final boolean isInternal;
    private final boolean forceUpload;
    private final String previousName;

    LogEventTask(AnalyticsCore analytics,
                 String origin, String name,
                 long timestamp, Bundle params,
                 boolean addToSession, boolean isInternal,
                 boolean forceUpload) {
        super();
        this.analytics = analytics;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
        this.addToSession = addToSession;
        this.isInternal = isInternal;
        this.forceUpload = forceUpload;
        // previousName is always null here, so logEventInternal always receives null as its last
        // argument from this task.
        this.previousName = null;
    }

    @Override
    public final void run() {
        this.analytics.logEventInternal(this.origin, this.name, this.timestamp, this.params,
                this.addToSession, this.isInternal,
                this.forceUpload, this.previousName);
    }


}
