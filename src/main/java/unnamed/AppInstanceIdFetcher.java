/*
 * Returns an app instance id to a Callable caller. If the config already caches an id, that id is
 * returned at once. Otherwise the code waits for one through the analytics object and stores it,
 * with the time it was fetched, under the config lock. It refuses to wait, and logs an error, when
 * getSettings().isEnabled() is true or when called on the main thread. Any path that ends without
 * an id throws TimeoutException, so callers must handle that case.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;

/**
 * Fetches the app instance id.
 */
final class AppInstanceIdFetcher implements Callable {

    private final AnalyticsCore analytics;

    @Override
    public final Object call() throws Exception {

        String appInstanceId = this.analytics.getConfig().getAppInstanceId();

        if (appInstanceId != null) {
            return appInstanceId;
        }

        AnalyticsCore stub = this.analytics.getAnalytics();

        boolean onWorkerThread = stub.getSettings().isEnabled();

        if (onWorkerThread) {

            stub.getNetwork().errorLogger
                    .log("Cannot retrieve app instance id from analytics worker thread");

            appInstanceId = null;

        } else if (MainThreadChecker.isOnMainThread()) {

            stub.getNetwork().errorLogger
                    .log("Cannot retrieve app instance id from main thread");

            appInstanceId = null;

        } else {

            // The whole wait is capped at 120000 ms. For example, if the first wait returns null
            // after 30000 ms, the retry gets the remaining 90000 ms.
            long timeout = 120000L;
            long startTime;
            long elapsed;

            startTime = stub.getLogger().currentTimeMillis();

            appInstanceId = stub.waitForAppInstanceId(timeout);

            elapsed = stub.getLogger().currentTimeMillis() - startTime;

            // There is no retry once the first wait has used up the full budget.
            if (appInstanceId == null && elapsed < 120000L) {

                // Retry with the time that is left.
                timeout = 120000L - elapsed;

                appInstanceId = stub.waitForAppInstanceId(timeout);

            }

        }

        if (appInstanceId == null) {

            throw new TimeoutException();

        }

        MeasurementPreferences config = this.analytics.getConfig();

        // The id and its time are written together under config.lock, so code that holds the same
        // lock sees both updated in one step.
        synchronized (config.lock) {

            config.appInstanceId = appInstanceId;
            config.appInstanceIdTime = config.getLogger().currentTimeMillis();

        } // synchronized

        return appInstanceId;

    }

    /* default */ AppInstanceIdFetcher(AnalyticsCore analytics) {
        super();
        this.analytics = analytics;
    }

}
