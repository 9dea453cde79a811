/*
 * Runnable that resets analytics state at a given timestamp. It flushes and initializes first,
 * cancels both engagement timers and zeroes lastTimestamp. Depending on state flags, it stores the
 * timestamp and the enabled flag in the config. It ends by purging the dispatcher cache and
 * setting measurementEnabled.
 */
package unnamed;

public final class ResetAnalyticsDataTask implements Runnable {

    private final AnalyticsCore analytics;
    private final long timestamp;

    @Override
    public final void run() {
        this.analytics.flush();
        this.analytics.ensureInitialized();
        this.analytics.getNetwork().debugLogger.log("Resetting analytics data (FE)");

        EngagementTracker engagementTracker = this.analytics.getEngagementTracker();
        engagementTracker.sessionTimer.cancelPending();
        engagementTracker.inactivityTimer.cancelPending();
        engagementTracker.lastTimestamp = 0L;

        // The reset timestamp is stored only when the state reports the feature enabled for the
        // current app id.
        if (this.analytics.getState().isFeatureEnabled(this.analytics.getAppInfo().getAppId())) {
            this.analytics.getConfig().timestamps.setValue(this.timestamp);
        }

        // enabled is the negation of host.getCache(). It is written to the config only when the
        // state is not enabled, but it is always written to measurementEnabled after the purge.
        boolean enabled = (!this.analytics.host.getCache());

        if (!this.analytics.getState().isEnabled()) {
            this.analytics.getConfig().setMeasurementEnabled(enabled);
        }

        this.analytics.getDispatcher().purgeCache();
        this.analytics.measurementEnabled = enabled;
    }

    public ResetAnalyticsDataTask(AnalyticsCore analytics, long timestamp) {
        super();
        this.analytics = analytics;
        this.timestamp = timestamp;
    }

}
