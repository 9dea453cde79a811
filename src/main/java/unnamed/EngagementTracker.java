/*
 * Measures engaged time and emits the "_e" event carrying the elapsed milliseconds. It owns a
 * session-start timer and an inactivity timer, which the pause and resume tasks cancel and re-arm.
 * lastTimestamp is an elapsedRealtime mark that those tasks and recordEngagement move forward.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class EngagementTracker extends InitializableSession {
    private Handler handler;
    final DelayedTask sessionTimer;
    final DelayedTask inactivityTimer;
    long lastTimestamp;

    public final boolean recordEngagement(boolean force) {
        flush();
        ensureInitialized();
        long now = this.getLogger().elapsedRealtime();
        this.getConfig().sessionMark.setValue(this.getLogger().currentTimeMillis());
        long elapsed = now - this.lastTimestamp;
        // Spans under one second are dropped unless forced. lastTimestamp stays unchanged, so the
        // next call measures from the same start.
        if (!force && elapsed < 1000) {
            this.getNetwork().logger.logValue("Screen exposed for less than 1000 ms. Event not sent. time", elapsed);
            return false;
        }
        this.getConfig().engagementTime.setValue(elapsed);
        this.getNetwork().logger.logValue("Recording user engagement, ms", elapsed);
        Bundle bundle = new Bundle();
        bundle.putLong("_et", elapsed);
        ActivityScreenTracker.putSessionParams(this.getWriter().getLastLoggedScreen(), bundle, true);
        this.getFactory().logEvent("auto", "_e", bundle);
        this.lastTimestamp = now;
        this.inactivityTimer.cancelPending();
        // Re-arms the inactivity timer for what remains of one hour. Since engagementTime now
        // equals elapsed, 1000000 ms elapsed leaves 2600000 ms.
        this.inactivityTimer.schedule(Math.max(0, 3600000 - this.getConfig().engagementTime.getValue()));
        return true;
    }

    EngagementTracker(AnalyticsContext context) {
        super(context);
        this.sessionTimer = new SessionStartTimer(this, this.host);
        this.inactivityTimer = new InactivityTimer(this, this.host);
        this.lastTimestamp = this.getLogger().elapsedRealtime();
    }

    /**
     * Creates the main-looper Handler once. The lock keeps concurrent callers from making two.
     */
    final void ensureHandler() {
        synchronized (this) {
            if (this.handler == null) {
                this.handler = new Handler(Looper.getMainLooper());
            }
        }
    }

    @Override
    protected final boolean shouldInitialize() {
        return false;
    }
}
