package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable that captures a result reference, an origin, a name and a value, and forwards them to
 * the host dispatcher's fetchUserProperties when run. It does not lock or notify on the reference
 * itself.
 */
final class GetUserPropertiesTask implements Runnable {

    private final AnalyticsCore analytics;
    private final AtomicReference result;
    private final String origin;
    private final String name;
    private final String value;

    GetUserPropertiesTask(AnalyticsCore analytics, AtomicReference result, String origin, String name, String value) {
        super();
        this.analytics = analytics;
        this.result = result;
        this.origin = origin;
        this.name = name;
        this.value = value;
    }

    @Override
    public final void run() {
        this.analytics.host.getDispatcher()
                .fetchUserProperties(this.result, this.origin, this.name, this.value);
    }

}
