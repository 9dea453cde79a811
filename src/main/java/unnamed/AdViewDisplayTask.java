/*
 * On zzdb, hands the stored zzajh's zzbyo view, with the AdManager's context, to a new zzfp and
 * calls its zza with that same zzbyo.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzfp;

final class AdViewDisplayTask implements zzasf {
    private final AdManager ad;
    private final zzajh adInfo;

    AdViewDisplayTask(AdManager ad, zzajh adInfo) {
        this.ad = ad;
        this.adInfo = adInfo;
    }

    @Override
    public final void zzdb() {
        AdManager ad = this.ad;
        zzajh adInfo = this.adInfo;
        new zzfp(ad.zzvw.context, adInfo.zzbyo.getView()).zza(adInfo.zzbyo);
    }

}
