/*
 * Determines whether the app runs as an instant app and caches the answer per application context,
 * recomputing when a different application context is passed.
 */
package unnamed;

import android.content.Context;

/**
 * Utility class for instant apps.
 *
 */
public final class InstantAppsUtils {

  private static Boolean cachedIsInstantApp;
  private static Context lastApplicationContext;

  public static synchronized boolean isInstantApp2(Context context) {
    Context applicationContext = context.getApplicationContext();
    if (lastApplicationContext != null && cachedIsInstantApp != null
        && lastApplicationContext == applicationContext) {
      return cachedIsInstantApp;
    }
    cachedIsInstantApp = null;
    // Oreo and later ask PackageManager directly; older releases infer the answer from whether the
    // instant-apps runtime class can be loaded.
    if (SdkVersion.isAtLeastOreo()) {
      cachedIsInstantApp = applicationContext.getPackageManager().isInstantApp();
    } else {
      try {
        context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
        cachedIsInstantApp = true;
      } catch (ClassNotFoundException e) {
        cachedIsInstantApp = false;
      }
    }
    lastApplicationContext = applicationContext;
    return cachedIsInstantApp;
  }
}
