/*
 * Gmsg handler that logs the message's "string" parameter with a fixed prefix.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzakb;

import java.util.Map;

final class LogMessageHandler implements GmsgHandler<Object> {
    LogMessageHandler() {
    }

    @Override
    public final void handle(Object obj, Map<String, String> map) {
        String str = (String) map.get("string");
        // String.valueOf turns a missing parameter into the text "null", so both the length hint
        // and the appended message still work when the key is absent.
        zzakb.zzdj(new StringBuilder(String.valueOf(str).length() + 21).append("Received log message: ").append(str).toString());
    }
}
