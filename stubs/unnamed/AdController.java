package unnamed;

import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzkh;
import com.google.android.gms.internal.ads.zzov;
import com.google.android.gms.internal.ads.zzpb;
import com.google.android.gms.internal.ads.zzpl;
import com.google.android.gms.internal.ads.zzqw;
import com.google.android.gms.internal.ads.zzqz;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; not served): the native ad loading controller: its listeners, the response in hand and the adapter that served it.
 */
public class AdController {

    /** The listeners of each native ad kind. */
    public static final class Callbacks {
        public zzpl secondaryAdListener;
        public zzqw primaryAdListener;
        public zzqz unifiedAdListener;
        public final Map<String, zzrf> customTemplateListeners = new HashMap<>();
        public zzkh adListener;
    }

    public final Callbacks callbacks = new Callbacks();
    public boolean hasMoreAds;
    protected zzajh response;
    protected String adapterName;

    public static zzov convertToResponse(final zzpb ad) {
        if (ad instanceof zzov) {
            return (zzov) ad;
        }
        return new zzov() {
            @Override
            public String zzka() {
                return ad.zzka();
            }
        };
    }

    public void dispatchAdResponse(zzajh response) {
        this.response = response;
    }

    public void handleResponse(String adapterName) {
        this.adapterName = adapterName;
    }

    public void onAdLoadFailed(int errorCode, boolean moreAds) {
        hasMoreAds = moreAds;
        if (callbacks.adListener != null) {
            callbacks.adListener.onAdFailedToLoad(errorCode);
        }
    }
}
