/*
 * Sends a zzqs response to the custom template listener registered under the response's own
 * template id. A RemoteException from the lookup or the call is logged.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzqs;

final class CustomTemplateCallTask implements Runnable {

    private final AdController controller;

    private final zzqs response;

    CustomTemplateCallTask(AdController controller, zzqs response) {
        this.controller = controller;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            String customTemplateId = response.getCustomTemplateId();
            // A listener must already be registered for this id, because only RemoteException is
            // caught here.
            controller.callbacks.customTemplateListeners.get(customTemplateId).zzb(response);
        } catch (RemoteException e) {
            zzakb.zzd("#007 Could not call remote method.", e);
        }
    }

}
