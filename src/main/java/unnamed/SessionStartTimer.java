/*
 * When it expires, starts a new session. It clears the pending-session flag so the next resume
 * arms the inactivity timer instead, logs the "_s" event and stamps sessionMark with wall-clock
 * time.
 */
package unnamed;

import android.os.Bundle;

final class SessionStartTimer extends DelayedTask {
    private final EngagementTracker owner;

    @Override
    public final void onTimeout() {
        EngagementTracker engagement = this.owner;
        engagement.flush();
        long now = engagement.getLogger().elapsedRealtime();
        engagement.getNetwork().logger.logValue("Session started, time", now);
        engagement.getConfig().sessionPref.setValue(false);
        engagement.getFactory().logSessionEvent("auto", "_s", new Bundle());
        engagement.getConfig().sessionMark.setValue(engagement.getLogger().currentTimeMillis());
    }

    SessionStartTimer(EngagementTracker engagementTracker, HostProvider runner) {
        super(runner);
        this.owner = engagementTracker;
    }
}
