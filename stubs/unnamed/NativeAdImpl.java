package unnamed;

import android.content.Context;

import androidx.collection.SimpleArrayMap;

import com.google.android.gms.internal.ads.zzakk;
import com.google.android.gms.internal.ads.zzjj;
import com.google.android.gms.internal.ads.zzjn;
import com.google.android.gms.internal.ads.zzkh;
import com.google.android.gms.internal.ads.zzkk;
import com.google.android.gms.internal.ads.zzlg;
import com.google.android.gms.internal.ads.zzpl;
import com.google.android.gms.internal.ads.zzqw;
import com.google.android.gms.internal.ads.zzqz;
import com.google.android.gms.internal.ads.zzrc;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; not served): the native ad loader. No ad service can be reached here, so every load ends in no fill (error 3) for the ad listener.
 */
public final class NativeAdImpl implements zzkk {
    private static final int ERROR_NO_FILL = 3;

    public final Object lock = new Object();
    private final zzkh adListener;
    private boolean loadPending;

    public NativeAdImpl(Context context, String adUnitId, zzxn adSettings, zzang versionInfo, zzkh adListener,
                        zzqw appInstallAdListener, zzrl imageListener, zzqz videoListener,
                        SimpleArrayMap<String, zzrf> customTemplateAds, SimpleArrayMap<String, zzrc> clickHandlers,
                        zzpl contentAdListener, zzlg publisherAdListener, AdComponents components, zzri options,
                        zzjn size, NativeAdEventListener eventListener) {
        // Only the ad listener is kept; every other argument is ignored.
        this.adListener = adListener;
    }

    @Override
    public void zzd(zzjj request) {
        zzakk.zzcrm.post(new AdLoadTask(this, request));
    }

    static boolean isLoadPending(NativeAdImpl ad) {
        return ad.loadPending;
    }

    static void handleAdData(NativeAdImpl ad, zzjj request) {
        loadAdData(ad, request, 1);
    }

    /**
     * Unlike the real loader, which requests an ad, no request is made and attempts is ignored;
     * loadPending is true only while onAdFailedToLoad runs.
     */
    static void loadAdData(NativeAdImpl ad, zzjj request, int attempts) {
        ad.loadPending = true;
        try {
            if (ad.adListener != null) {
                ad.adListener.onAdFailedToLoad(ERROR_NO_FILL);
            }
        } finally {
            ad.loadPending = false;
        }
    }
}
