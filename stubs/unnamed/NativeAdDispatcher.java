package unnamed;

import com.google.android.gms.internal.ads.zzjj;
import com.google.android.gms.internal.ads.zzpl;
import com.google.android.gms.internal.ads.zzqw;
import com.google.android.gms.internal.ads.zzqz;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; not served): the native ad dispatcher: the listeners ads go to and the adapters that served them.
 */
public class NativeAdDispatcher {

    /** The listeners of each native ad kind. */
    public static final class Listeners {
        public zzpl constListener;
        public zzqw finalListener;
        public zzqz floatListener;
        public final Map<String, zzrf> customTemplates = new HashMap<>();
    }

    public final Listeners zzvw = new Listeners();
    public zzjj request;
    protected String lastAdapter;

    public void recordDispatch(String adapterName) {
        lastAdapter = adapterName;
    }

    public void zzb(zzjj request) {
        this.request = request;
    }
}
