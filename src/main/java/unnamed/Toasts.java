/*
 * Holds a replaceable static colour config and builds plain platform toasts, short by default.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toasts. The colours of error, success and warning toasts are given once at start-up.
 */
public final class Toasts {

    public static final class Config {
        public int errorColor;
        public int successColor;
        public int warningColor;
    }

    /**
     * Starts as an empty Config with every colour 0 until initialize swaps in another object;
     * readers get whichever object is current.
     */
    public static Config config = new Config();

    private Toasts() {
    }

    public static void initialize(Config config) {
        Toasts.config = config;
    }

    public static Toast makeText(Context context, CharSequence text) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Delegates straight to Toast.makeText, so the caller must still call show().
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
