/*
 * Delivers a zzoo response to the controller's secondary ad listener, then passes response.zzka()
 * to handleResponse. If no secondary listener is set, nothing happens. A RemoteException raised
 * inside the try is logged rather than thrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzoo;

final class ConstCallbackTask implements Runnable {

    private final AdController controller;

    private final zzoo response;

    ConstCallbackTask(AdController controller, zzoo response) {
        this.controller = controller;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            if(controller.callbacks.secondaryAdListener != null) {
                controller.callbacks.secondaryAdListener.zza(response);
                // Reached only after the listener call has returned normally.
                controller.handleResponse(response.zzka());
            }
        } catch (RemoteException e) {
            zzakb.zzd("#007 Could not call remote method.", e);
        }
    }

}
