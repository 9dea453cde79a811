/*
 * Delivers a zzov response to the controller's unified ad listener, then passes response.zzka() to
 * handleResponse. If no unified listener is set, nothing happens. A RemoteException raised inside
 * the try is logged rather than thrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzov;

final class FloatCallbackTask implements Runnable {

    private final AdController controller;

    private final zzov response;

    FloatCallbackTask(AdController controller, zzov response) {
        this.controller = controller;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            if(controller.callbacks.unifiedAdListener != null) {
                controller.callbacks.unifiedAdListener.zza(response);
                controller.handleResponse(response.zzka());
            }
        } catch (RemoteException e) {
            zzakb.zzd("#007 Could not call remote method.", e);
        }
    }

}
