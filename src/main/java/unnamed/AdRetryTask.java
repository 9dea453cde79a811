/*
 * Runnable that, under the holder's lock, calls NativeAdImpl.loadAdData with the stored ad data
 * and the flag given at construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzjj;

final class AdRetryTask implements Runnable {
    private final zzjj adData;
    private final NativeAdImpl adHolder;
    /**
     * Passed unchanged as loadAdData's third argument.
     */
    private final int flag;

    AdRetryTask(NativeAdImpl adHolder, zzjj data, int flag) {
        this.adHolder = adHolder;
        this.adData = data;
        this.flag = flag;
    }

    @Override
    public final void run() {
        synchronized (this.adHolder.lock) {
            NativeAdImpl.loadAdData(this.adHolder, this.adData, this.flag);
        }
    }
}
