/*
 * Runnable that captures an AnalyticsCore and a conditional user property and passes them to
 * AnalyticsCore.access$1900 when run. This defers that call to the thread that executes the task.
 */
package unnamed;

import com.google.android.gms.measurement.AppMeasurement;

final class ConditionalUserPropertyTask implements Runnable {

    private final AnalyticsCore analytics;
    private final AppMeasurement.ConditionalUserProperty property;

    ConditionalUserPropertyTask(AnalyticsCore analytics,
                                AppMeasurement.ConditionalUserProperty property) {
        super();
        this.analytics = analytics;
        this.property = property;
    }

    @Override
    public final void run() {
        AnalyticsCore.access$1900(this.analytics, this.property);
    }

}
