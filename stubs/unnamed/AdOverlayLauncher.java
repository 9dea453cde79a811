package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.zzakb;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; not served): the overlay launcher. No ad activity is served here, so it logs the launch.
 */
public final class AdOverlayLauncher {
    private AdOverlayLauncher() {
    }

    public static void launch(Context context, AdOverlayInfoParcel info, boolean newTask) {
        zzakb.zzdj("Ad overlay launch requested, orientation " + info.orientation);
    }
}
