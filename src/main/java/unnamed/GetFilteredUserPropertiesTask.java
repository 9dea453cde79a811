/*
 * Runnable that captures a result reference, an origin, a name, a value and a boolean flag. When
 * run, it forwards all of them unchanged to the host dispatcher's fetchFilteredUserProperties.
 * Unlike the getter tasks, it does not lock or notify on the reference itself.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

final class GetFilteredUserPropertiesTask implements Runnable {

    private final AnalyticsCore analytics;
    private final AtomicReference result;
    private final String origin;
    private final String name;
    private final String value;
    private final boolean flag;

    GetFilteredUserPropertiesTask(AnalyticsCore analytics, AtomicReference result, String origin, String name,
                                  String value, boolean flag) {
        super();
        this.analytics = analytics;
        this.result = result;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.analytics.host.getDispatcher()
                .fetchFilteredUserProperties(this.result, this.origin, this.name, this.value, this.flag);
    }

}
