/*
 * Tells whether the calling thread is the main Looper thread; looperless threads get false.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadChecker {
    private final boolean enabled;

    MainThreadChecker() {
        enabled = false;
    }

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
