/*
 * Pairs an event name with its parameter Bundle; both fields are final.
 */
package unnamed;

import android.os.Bundle;

public final class PendingEvent {
    final String name;
    final Bundle params;

    PendingEvent(String str, Bundle bundle) {
        this.name = str;
        this.params = bundle;
    }
}
