package unnamed;

import com.google.android.gms.internal.ads.zzjj;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; not served): the ad view that its refresher reloads.
 */
public abstract class AdViewHost {
    public final AdRefresher refresher = new AdRefresher(this);

    public abstract boolean loadAd(zzjj request);

    public abstract boolean shouldRefresh(zzjj request);
}
