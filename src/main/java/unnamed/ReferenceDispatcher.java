/*
 * Runnable that asks the AnalyticsCore dispatcher to fetch the app instance id into the given
 * AtomicReference when run.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

final class ReferenceDispatcher implements Runnable {

    private final AnalyticsCore analytics;
    private final AtomicReference result;

    ReferenceDispatcher(AnalyticsCore analytics, AtomicReference result) {
        super();
        this.analytics = analytics;
        this.result = result;
    }

    @Override
    public final void run() {
        this.analytics.getDispatcher().fetchAppInstanceId(this.result);
    }

}
