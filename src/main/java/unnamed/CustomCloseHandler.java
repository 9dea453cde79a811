/*
 * Passes true to zzu only when "custom_close" is exactly "1"; a missing key or any other value
 * gives false.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaqw;

import java.util.Map;

final class CustomCloseHandler implements GmsgHandler {
    CustomCloseHandler() {
    }

    @Override
    public final void handle(Object context, Map map) {
        ((zzaqw) context).zzu("1".equals(map.get("custom_close")));
    }
}
