/*
 * Closes the overlay returned by zzub, or, if that is null, the one returned by zzuc; when both
 * are null it only logs a warning.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzaqw;

import java.util.Map;

final class OverlayCloseHandler implements GmsgHandler {
    OverlayCloseHandler() {
    }

    @Override
    public final void handle(Object context, Map map) {
        zzaqw adWebView = (zzaqw) context;
        AdOverlay overlay = adWebView.zzub();
        if (overlay != null) {
            overlay.close();
            // Returning here means at most one overlay is closed per message.
            return;
        }
        overlay = adWebView.zzuc();
        if (overlay != null) {
            overlay.close();
        } else {
            zzakb.zzdk("A GMSG tried to close something that wasn't an overlay.");
        }
    }
}
