/*
 * Checks the keys in the order start, stop, cancel and calls zzva, zzvb or zzvc on zzuf() for the
 * first key present, so only one call runs and the values are ignored.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaqw;

import java.util.Map;

final class VideoControlHandler implements GmsgHandler {
    VideoControlHandler() {
    }

    @Override
    public final void handle(Object context, Map map) {
        zzaqw adWebView = (zzaqw) context;
        if (map.keySet().contains("start")) {
            adWebView.zzuf().zzva();
        } else if (map.keySet().contains("stop")) {
            adWebView.zzuf().zzvb();
        } else if (map.keySet().contains("cancel")) {
            adWebView.zzuf().zzvc();
        }
    }
}
