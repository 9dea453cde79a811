/*
 * Gmsg handler that only acts when the flag zznk.zzbad, read through zzkb.zzik(), is true; it then
 * passes the negation of the "disabled" parameter to zzaj.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zzna;
import com.google.android.gms.internal.ads.zznk;

import java.util.Map;

final class ClickableToggleHandler implements GmsgHandler {
    ClickableToggleHandler() {
    }

    @Override
    public final void handle(Object context, Map map) {
        zzaqw adWebView = (zzaqw) context;
        zzna<Boolean> flag = zznk.zzbad;
        if (zzkb.zzik().zzd(flag).booleanValue()) {
            // A missing "disabled" key gives null, parseBoolean reads that as false, and zzaj gets
            // true.
            adWebView.zzaj(!Boolean.parseBoolean((String) map.get("disabled")));
        }
    }
}
