/*
 * Runnable that reads the string config value ConfigKeys.stringKey for the current app id and
 * stores it in a shared AtomicReference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class GetStringTask implements Runnable {
    private final AnalyticsCore analytics;
    private final AtomicReference result;

    public GetStringTask(AnalyticsCore analytics, AtomicReference result) {
        super();
        this.analytics = analytics;
        this.result = result;
    }

    @Override
    public final void run() {
        // It runs under the reference's monitor and notifies in finally, so a thread waiting on
        // the reference is released even when getString throws.
        synchronized (this.result) {

            try {

                this.result.set(
                        this.analytics.getState().getString(
                                this.analytics.getAppInfo().getAppId(), ConfigKeys.stringKey
                        )
                );

            } finally {

                this.result.notify();

            }

        }
    }
}
