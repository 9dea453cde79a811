/*
 * Process-wide holder that lazily creates one PackageHelper; only the first context passed is
 * used, preferring its application context when that is not null, and later contexts are ignored.
 */
package unnamed;

import android.content.Context;

public final class PackageHelperProvider {
  private PackageHelper helper = null;
  private static PackageHelperProvider instance = new PackageHelperProvider();

  private synchronized PackageHelper getHelper(Context context) {
    if (helper == null) {
      Context applicationContext =
          context.getApplicationContext() != null ? context.getApplicationContext() : context;
      helper = new PackageHelper(applicationContext);
    }
    return helper;
  }

  public static PackageHelper get(Context context) {
    return instance.getHelper(context);
  }
}
