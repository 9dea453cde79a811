package unnamed;

import android.content.pm.PackageManager;

/**
 * Stand-in for the install-referrer reporter of the Play services measurement engine: the
 * service connection to the store's referrer service, if any.
 */
public final class ReferrerConnection {
    final AnalyticsContext provider;
    ReferrerServiceConnection connection;

    ReferrerConnection(AnalyticsContext provider) {
        this.provider = provider;
    }

    /** Whether the store, which serves the install referrer, is installed. */
    boolean isAvailable() {
        try {
            provider.getContext().getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
