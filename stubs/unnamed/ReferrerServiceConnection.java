package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Stand-in for the connection to the store's install referrer service: logs connect and
 * disconnect.
 */
final class ReferrerServiceConnection implements ServiceConnection {
    private final ReferrerConnection owner;

    ReferrerServiceConnection(ReferrerConnection owner, byte unused) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is ignored and only the connection is logged, unlike the engine, which reads
        // the install referrer from the service.
        owner.provider.getNetwork().info.log("Install Referrer Service connected");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        owner.provider.getNetwork().info.log("Install Referrer Service disconnected");
    }
}
