/*
 * Relays each zzahu rewarded video callback straight to the wrapped AdManager, one call per event,
 * keeping no state and making no checks of its own.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaig;

final class RewardedVideoForwarder implements zzahu {

    private final AdManager ad;

    RewardedVideoForwarder(AdManager ad) {
        this.ad = ad;
    }

    @Override
    public final void onRewardedVideoAdClosed() {
        this.ad.zzcb();
    }

    @Override
    public final void onRewardedVideoAdLeftApplication() {
        this.ad.zzbo();
    }

    @Override
    public final void onRewardedVideoAdOpened() {
        this.ad.zzcc();
    }

    @Override
    public final void onRewardedVideoCompleted() {
        this.ad.videoCompleted();
    }

    @Override
    public final void onRewardedVideoStarted() {
        this.ad.videoStarted();
    }


    /**
     * The reward is forwarded as received, so a null zzaig reaches grantReward as null.
     */
    @Override
    public final void zzc(zzaig zzaig) {
        this.ad.grantReward(zzaig);
    }

    @Override
    public final void zzdm() {
        this.ad.onAdClicked();
    }
}
