/*
 * Delivers a zzoq response to the controller's primary ad listener, then passes response.zzka() to
 * handleResponse. If no primary listener is set, nothing happens. A RemoteException raised inside
 * the try is logged rather than thrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzoq;

final class FinalCallbackTask implements Runnable {

    private final AdController controller;

    private final zzoq response;

    FinalCallbackTask(AdController controller, zzoq response) {
        this.controller = controller;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            if(controller.callbacks.primaryAdListener != null) {
                controller.callbacks.primaryAdListener.zza(response);
                controller.handleResponse(response.zzka());
            }
        } catch (RemoteException e) {
            zzakb.zzd("#007 Could not call remote method.", e);
        }
    }

}
