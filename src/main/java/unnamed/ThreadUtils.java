package unnamed;

import android.os.Looper;

/**
 * Thread utilities.
 *
 */
public final class ThreadUtils {

  /**
   * @return True if we are currently running in the UiThread.
   */
  public static boolean isMainThread() {
    return Looper.getMainLooper() == Looper.myLooper();
  }

}
