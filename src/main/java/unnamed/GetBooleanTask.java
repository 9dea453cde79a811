/*
 * Runnable that reads the boolean config value ConfigKeys.booleanKey for the current app id and
 * stores it in a shared AtomicReference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class GetBooleanTask implements Runnable {
    private final AnalyticsCore analytics;
    private final AtomicReference result;

    public GetBooleanTask(AnalyticsCore analytics, AtomicReference result) {
        super();
        this.analytics = analytics;
        this.result = result;
    }

    @Override
    public final void run() {
        // It runs under the reference's monitor and notifies in finally, so a caller waiting on
        // the same reference wakes even if the read throws.
        synchronized (this.result) {

            try {

                this.result.set(
                        this.analytics.getState().getBoolean(
                                this.analytics.getAppInfo().getAppId(), ConfigKeys.booleanKey
                        )
                );

            } finally {

                this.result.notify();

            }

        }
    }
}
