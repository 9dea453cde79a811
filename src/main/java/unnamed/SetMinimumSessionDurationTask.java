/*
 * Runnable that stores the given minimum session duration, in milliseconds, in the config and then
 * writes the value to the debug logger. The value is stored as given, with no check or range
 * applied here.
 */
package unnamed;

public final class SetMinimumSessionDurationTask implements Runnable {

    private final AnalyticsCore analytics;
    private final long durationMillis;

    @Override
    public final void run() {
        this.analytics.getConfig().minimumSessionDuration.setValue(this.durationMillis);

        this.analytics.getNetwork().debugLogger
                .log("Minimum session duration set", this.durationMillis);

    }

    public SetMinimumSessionDurationTask(AnalyticsCore analytics, long durationMillis) {
        super();
        this.analytics = analytics;
        this.durationMillis = durationMillis;
    }

}
