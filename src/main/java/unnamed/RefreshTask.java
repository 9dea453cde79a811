/*
 * Runs a scheduled refresh for an AdRefresher. It clears the pending flag, then, if the host is
 * still reachable, either loads the stored request or schedules another try at the default
 * one-minute delay. If the host has been collected, nothing further is posted.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzjj;

import java.lang.ref.WeakReference;

final class RefreshTask implements Runnable {
    private final AdRefresher refresher;
    private final WeakReference adViewRef;

    @Override
    public final void run() {
        // Cleared first so this refresher accepts a new schedule call instead of rejecting it as
        // already pending.
        refresher.refreshScheduled = false;
        AdViewHost adViewHost = (AdViewHost) adViewRef.get();
        if (adViewHost != null) {
            zzjj request = refresher.request;
            if (adViewHost.shouldRefresh(request)) {
                adViewHost.loadAd(request);
            } else {
                zzakb.zzdj("Ad is not visible. Not refreshing ad.");
                // Uses the host's own refresher to try again with the same request after 60000 ms.
                adViewHost.refresher.scheduleRefresh(request);
            }
        }
    }

    RefreshTask(AdRefresher refresher, WeakReference adViewRef) {
        this.refresher = refresher;
        this.adViewRef = adViewRef;
    }
}
