/*
 * Runnable that passes an AnalyticsCore and an enabled flag to AnalyticsCore.access$1100 when run.
 */
package unnamed;

final class SetMeasurementEnabledTask implements Runnable {

    private final AnalyticsCore analytics;
    private final boolean enabled;

    SetMeasurementEnabledTask(AnalyticsCore analytics, boolean enabled) {
        super();
        this.analytics = analytics;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        AnalyticsCore.access$1100(this.analytics, this.enabled);
    }

}
