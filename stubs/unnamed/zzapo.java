package unnamed;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzaph;

import org.json.JSONObject;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; the served ads-lite
 * uses this obfuscated name for something else): the GMSG event sink: logs each event, as there is no ad web view here to take it.
 */
public final class zzapo implements zzaph {
    @Override
    public void zza(String event, JSONObject data) {
        zzakb.zzdj("Ad event " + event + ": " + data);
    }
}
