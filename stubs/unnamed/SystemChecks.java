package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Stand-in for the Fabric / Crashlytics SDK's device checks: emulator detection and connectivity.
 */
public final class SystemChecks {
    /**
     * Uses FINGERPRINT; Fabric's isEmulator instead counts a null Android ID as emulator.
     */
    public static boolean isEmulator(String packageName) {
        return "sdk".equals(Build.PRODUCT) || "google_sdk".equals(Build.PRODUCT)
                || Build.FINGERPRINT == null || Build.FINGERPRINT.startsWith("generic");
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
