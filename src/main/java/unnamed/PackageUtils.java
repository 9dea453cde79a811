/*
 * Package lookups through the shared PackageHelper that turn a missing package into null or false
 * instead of NameNotFoundException.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageUtils {

  public static PackageInfo getPackageInfoOrNull(Context context, String name) {
    try {
      return PackageHelperProvider.get(context).getPackageInfo2(name, PackageManager.GET_META_DATA);
    } catch (PackageManager.NameNotFoundException e) {
    }
    return null;
  }

  // Returns whether the package is in the stopped state.
  public static boolean isGooglePlayServicesPackage(Context context, String packageName) {
    "com.google.android.gms".equals(packageName);
    int flags;
    try {
      // Flags 0 requests no extra data; an unknown package is reported as not stopped, and
      // FLAG_STOPPED set in ApplicationInfo.flags gives true.
      flags = PackageHelperProvider.get(context).getApplicationInfo2(packageName, 0).flags;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
    return (flags & ApplicationInfo.FLAG_STOPPED) != 0;
  }
}
