/*
 * Tracks whether external power is connected, using two broadcast receivers that write one shared
 * flag. It also keeps static intent filters for the battery-changed, power-connected and
 * power-disconnected broadcasts. The receivers hold no state of their own: each only overwrites
 * powerConnected, so the flag reflects the last power broadcast that reached either of them.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.atomic.AtomicBoolean;

final class BatteryStateMonitor {
    /**
     * Set to false by the constructor; an AtomicBoolean allows a one-time compare-and-set from any
     * thread.
     */
    final AtomicBoolean initialized;
   final Context context; 
    final static IntentFilter batteryChangedFilter;
	final BroadcastReceiver powerConnectedReceiver;
	final BroadcastReceiver powerDisconnectedReceiver;
	final static IntentFilter powerConnectedFilter;
	final static IntentFilter powerDisconnectedFilter;
	
    /**
     * Defaults to false until a power-connected broadcast reaches the receiver.
     */
    boolean powerConnected;
    
    static {
    	batteryChangedFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
    	powerConnectedFilter = new IntentFilter("android.intent.action.ACTION_POWER_CONNECTED");
        powerDisconnectedFilter = new IntentFilter("android.intent.action.ACTION_POWER_DISCONNECTED");
    }
    
    public BatteryStateMonitor(Context context) {
        this.context = context;
        this.powerConnectedReceiver = new BroadcastReceiver() {
			@Override
			public final void onReceive(Context context, Intent intent) {
				powerConnected = true;
			}
		};
        this.powerDisconnectedReceiver = new BroadcastReceiver() {
			@Override
			public final void onReceive(Context context, Intent intent) {
				powerConnected = false;
			}
		};
        this.initialized = new AtomicBoolean(false);
    }
}
