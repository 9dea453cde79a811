package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.zzaqw;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; not served): the ad overlay of an activity.
 */
public class AdOverlay {
    public final Activity activity;
    public AdOverlayInfoParcel info;
    public zzaqw webView;

    public AdOverlay(Activity activity) {
        this.activity = activity;
    }

    public void close() {
        activity.finish();
    }

    public void refresh() {
        if (info != null) {
            activity.setRequestedOrientation(info.orientation);
        }
    }
}
