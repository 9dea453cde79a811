/*
 * Runnable that holds an AnalyticsCore and a conditional user property. When run, it hands both to
 * AnalyticsCore.access$2000, so that call happens on whichever thread executes the task.
 */
package unnamed;

import com.google.android.gms.measurement.AppMeasurement;

final class ConditionalUserPropertyEventTask implements Runnable {

    private final AnalyticsCore analytics;
    private final AppMeasurement.ConditionalUserProperty property;

    ConditionalUserPropertyEventTask(AnalyticsCore analytics,
                                     AppMeasurement.ConditionalUserProperty property) {
        super();
        this.analytics = analytics;
        this.property = property;
    }

    @Override
    public final void run() {
        AnalyticsCore.access$2000(this.analytics, this.property);
    }

}
