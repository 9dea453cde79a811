/*
 * Delivers one item of a multi-item response to the first controller listener that accepts its
 * type. Branches are checked in order. A zzoq goes to the unified listener, converted to zzov,
 * before the primary listener, and a zzoo likewise goes to the unified listener before the
 * secondary one. Before delivery, hasMoreAds records whether this item is not the last. If no
 * branch matches, onAdLoadFailed gets code 3 with that same flag.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzoo;
import com.google.android.gms.internal.ads.zzoq;
import com.google.android.gms.internal.ads.zzov;
import com.google.android.gms.internal.ads.zzpb;

import java.util.List;

final class ListenerDispatchTask implements Runnable {

    private final AdController controller;

    private final zzpb response;

    private final int index;

    private final List items;

    ListenerDispatchTask(AdController controller, zzpb response, int index, List items) {
        this.controller = controller;
        this.response = response;
        this.index = index;
        this.items = items;
    }

    @Override
    public final void run() {
        try {
            if(response instanceof zzoq && controller.callbacks.unifiedAdListener != null) {
                // True unless this is the last item. For example, with 3 items, indexes 0 and 1
                // set true and index 2 sets false.
                controller.hasMoreAds = index != items.size() - 1;
                // The unified listener is handed a zzov, so the zzoq is first converted by
                // AdController.convertToResponse.
                zzov adapterResponse = AdController.convertToResponse(response);
                controller.callbacks.unifiedAdListener.zza(adapterResponse);
                controller.handleResponse(adapterResponse.zzka());
            } else if(response instanceof zzoq && controller.callbacks.primaryAdListener != null) {
                controller.hasMoreAds = index != items.size() - 1;
                zzoq typedResponse = (zzoq) response;
                controller.callbacks.primaryAdListener.zza(typedResponse);
                controller.handleResponse(typedResponse.zzka());
            } else if(response instanceof zzoo && controller.callbacks.unifiedAdListener != null) {
                controller.hasMoreAds = index != items.size() - 1;
                // The zzoo is converted the same way as a zzoq before it goes to the unified
                // listener.
                zzov adapterResponse = AdController.convertToResponse(response);
                controller.callbacks.unifiedAdListener.zza(adapterResponse);
                controller.handleResponse(adapterResponse.zzka());
            } else if(response instanceof zzoo && controller.callbacks.secondaryAdListener != null) {
                controller.hasMoreAds = index != items.size() - 1;
                zzoo typedResponse = (zzoo) response;
                controller.callbacks.secondaryAdListener.zza(typedResponse);
                controller.handleResponse(typedResponse.zzka());
            } else {
                // No listener accepts this response type
                controller.onAdLoadFailed(3, index != items.size() - 1);
            }
        } catch (RemoteException e) {
            zzakb.zzd("#007 Could not call remote method.", e);
        }
    }

}
