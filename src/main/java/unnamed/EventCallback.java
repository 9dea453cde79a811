/*
 * Receives named, typed events and log messages, each carrying a Bundle payload.
 */
package unnamed;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(String name, String eventType, Bundle bundle);

    void onLog(String message, Bundle bundle);
}
