/*
 * Runnable that writes the given session timeout, in milliseconds, to the config's sessionTimeout
 * and then logs the value. The timeout is not checked before it is stored.
 */
package unnamed;

public final class SetSessionTimeoutTask implements Runnable {

    private final AnalyticsCore analytics;
    private final long timeoutMillis;

    @Override
    public final void run() {
        this.analytics.getConfig().sessionTimeout.setValue(this.timeoutMillis);

        this.analytics.getNetwork().debugLogger
                .log("Session timeout duration set", this.timeoutMillis);

    }

    public SetSessionTimeoutTask(AnalyticsCore analytics, long timeoutMillis) {
        super();
        this.analytics = analytics;
        this.timeoutMillis = timeoutMillis;
    }

}
