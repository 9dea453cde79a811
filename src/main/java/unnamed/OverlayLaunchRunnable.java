/*
 * Opens the ad overlay on whatever thread runs it, using the parcel built before posting and the
 * context of the AdManager reached through the opener.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

final class OverlayLaunchRunnable implements Runnable {
    private final AdOverlayOpener launcher;
    private final AdOverlayInfoParcel parcel;

    OverlayLaunchRunnable(AdOverlayOpener launcher, AdOverlayInfoParcel parcel) {
        this.launcher = launcher;
        this.parcel = parcel;
    }

    @Override
    public final void run() {
        AdsRuntime.instance();
        AdOverlayLauncher.launch(this.launcher.ad.zzvw.context, this.parcel, true);
    }
    

}
