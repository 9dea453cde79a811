/*
 * Runnable that, under the holder's lock, handles the ad data when NativeAdImpl.isLoadPending is
 * true, otherwise calls loadAdData with flag 1.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzjj;

final class AdLoadTask implements Runnable {
    private final zzjj adData;
    private final NativeAdImpl adHolder;
    AdLoadTask(NativeAdImpl holder, zzjj data) {
        this.adHolder = holder;
        this.adData = data;
    }

    @Override
    public final void run() {
        // The lock makes the pending check and the chosen call one step.
        synchronized (this.adHolder.lock) {
            if (NativeAdImpl.isLoadPending(this.adHolder)) {
                NativeAdImpl.handleAdData(this.adHolder, this.adData);
            } else {
                NativeAdImpl.loadAdData(this.adHolder, this.adData, 1);
            }
        }
    }
}
