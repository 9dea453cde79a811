/*
 * Bundles the Android context, a fresh event store and a replaceable event listener, which starts
 * null until assigned.
 */
package unnamed;

import android.content.Context;

final class AnalyticsContext2 {
    final Context context;
    EventCallback listener;
    final EventStore store;

    public AnalyticsContext2(Context context) {
        this(context, new EventStore());
    }

    private AnalyticsContext2(Context context, EventStore store) {
        this.context = context;
        this.store = store;
    }
}
