/*
 * When run, passes a ConnectionResult with code 4 to the service handler's callbacks through
 * onError.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

final class TimeoutRunnable implements Runnable {
    private final ServiceHandler service;

    TimeoutRunnable(ServiceHandler service) {
        this.service = service;
    }

    @Override
    public final void run() {
        this.service.callbacks
                .onError(new ConnectionResult(4));
    }
}
