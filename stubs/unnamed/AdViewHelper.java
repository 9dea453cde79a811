package unnamed;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzaqw;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; not served): the ad view helper for clicks a mapper handles itself: logs them.
 */
public final class AdViewHelper {
    private AdViewHelper() {
    }

    public static void access$1100(zzaqw webView) {
        zzakb.zzdj("Click handled by the mediation mapper.");
    }
}
