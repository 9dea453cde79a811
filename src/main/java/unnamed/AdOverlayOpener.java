/*
 * Packs the shared AdManager's current ad state into an AdOverlayInfoParcel and posts an
 * OverlayLaunchRunnable carrying it through zzakk.zzcrm, so the overlay opens later rather than
 * inside zzdn. Every value is read at the moment zzdn runs.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.zzajx;
import com.google.android.gms.internal.ads.zzakk;

@zzadh
final class AdOverlayOpener extends zzajx {

    final AdManager ad;
    private final int requestSlot;

    public AdOverlayOpener(AdManager ad, int requestSlot) {
        this.ad = ad;
        this.requestSlot = requestSlot;
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void zzdn() {
        // With zzvw.usesSlot false the slot sent is -1; with it true, requestSlot passes through
        // unchanged.
        AdOptionsParcel options = new AdOptionsParcel(this.ad.zzvw.usesSlot, this.ad.immersiveMode(), this.ad.statusBarHidden, this.ad.overlayShown, this.ad.zzvw.usesSlot ? this.requestSlot : -1, this.ad.overlayVolume, this.ad.zzvw.currentAd.zzzl, this.ad.zzvw.currentAd.zzzm);
        int requestedOrientation = this.ad.zzvw.currentAd.zzbyo.getRequestedOrientation();
        // No orientation requested by the view: use the ad's own orientation
        if (requestedOrientation == -1) {
            requestedOrientation = this.ad.zzvw.currentAd.orientation;
        }
        AdManager ad;
        // The assignment inside the call makes the same AdManager the first three arguments.
        AdOverlayInfoParcel parcel = new AdOverlayInfoParcel(ad = this.ad, ad, ad, ad.zzvw.currentAd.zzbyo, requestedOrientation, this.ad.zzvw.versionInfo, this.ad.zzvw.currentAd.zzcev, options);
        zzakk.zzcrm.post(new OverlayLaunchRunnable(this, parcel));
    }

}
