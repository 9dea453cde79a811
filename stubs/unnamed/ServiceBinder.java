package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * Stand-in for the Play services connection tracker that binds to a service.
 */
final class ServiceBinder {

    private ServiceBinder() {
    }

    static void preparePkg() {
    }

    static boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags) {
        return context.bindService(intent, connection, flags);
    }
}
