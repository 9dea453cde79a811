/*
 * Acts on key presence alone: a "start" key calls zzak(true) and a "stop" key calls zzak(false);
 * when both keys are present, stop runs last, so false wins.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaqw;

import java.util.Map;

final class ToggleStateHandler implements GmsgHandler {
    ToggleStateHandler() {
    }

    @Override
    public final void handle(Object context, Map map) {
        zzaqw adWebView = (zzaqw) context;
        if (map.keySet().contains("start")) {
            adWebView.zzak(true);
        }
        if (map.keySet().contains("stop")) {
            adWebView.zzak(false);
        }
    }
}
