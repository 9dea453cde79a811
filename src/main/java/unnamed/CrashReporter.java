/*
 * Crash-report entry point that checks its arguments and records nothing; report simply forwards
 * to reportInternal.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.content.Context;
import android.os.DropBoxManager;

/**
 * Crash reporting helper. Reporting always returns {@code false}.
 *
 */
public final class CrashReporter {

  private static final String[] SYSTEM_PACKAGE_PREFIXES =
      { "android.", "com.android.", "dalvik.", "java.", "javax.", };

  private static DropBoxManager dropBoxManager = null;
  private static boolean dropBoxEnabled = false;
  private static int logLevel = -1;
  private static int logCount = 0;
  private static int dropCount = 0;

  /**
   * checkNotNull throws on a null context or throwable, and the catch turns that into false, so
   * callers never see an exception from reporting.
   */
  private static boolean reportInternal(Context context, Throwable ex) {
    try {
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(ex);
      return false;
    } catch (Exception ex1) {
      // If there's an error processing the trace, deliberately swallow it.
      return false;
    }
  }

  public static boolean report(Context context, Throwable ex) {
    return reportInternal(context, ex);
  }
}
