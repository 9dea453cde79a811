/*
 * Passes the object held in message.zzcoj, cast to zzos, to the custom template listener
 * registered under adapterName. A RemoteException is logged.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzos;

final class NamedAdapterCallTask implements Runnable {

    private final AdController controller;

    private final String adapterName;

    private final zzajh message;

    NamedAdapterCallTask(AdController controller, String adapterName, zzajh message) {
        this.controller = controller;
        this.adapterName = adapterName;
        this.message = message;
    }

    @Override
    public final void run() {
        try {
            // A listener must be registered under adapterName and zzcoj must be a zzos, since only
            // RemoteException is caught.
            controller.callbacks.customTemplateListeners.get(adapterName).zzb((zzos) message.zzcoj);
        } catch (RemoteException e) {
            zzakb.zzd("#007 Could not call remote method.", e);
        }
    }

}
