/*
 * Dispatches on the "action" parameter: "pause" calls zzcl, "resume" calls zzcm, and any other
 * value, including a missing key, does nothing.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaqw;

import java.util.Map;

final class PauseResumeHandler implements GmsgHandler {
    PauseResumeHandler() {
    }

    @Override
    public final void handle(Object context, Map map) {
        zzaqw adWebView = (zzaqw) context;
        String str = (String) map.get("action");
        if ("pause".equals(str)) {
            adWebView.zzcl();
        } else if ("resume".equals(str)) {
            adWebView.zzcm();
        }
    }
}
