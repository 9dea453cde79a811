/*
 * Thin wrapper over a Context's PackageManager, permission check and AppOpsManager, normally
 * obtained through PackageHelperProvider. isCallerPackage picks AppOps or a uid-to-packages lookup
 * by SDK level, and isCallerInstantApp splits between the app's own uid and a foreign binder
 * caller.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;

public final class PackageHelper {
  public final Context context;

  public PackageHelper(Context context) {
    this.context = context;
  }

  public final ApplicationInfo getApplicationInfo2(String packageName, int flags)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(packageName, flags);
  }

  public final PackageInfo getPackageInfo2(String packageName, int flags)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(packageName, flags);
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)
  public final boolean isCallerPackage(int packageUid, String packageName) {
    // On KitKat and later checkPackage throws SecurityException when the uid does not own the
    // package, which maps to false; older releases scan the uid's package list, and a null name or
    // no packages also gives false.
    if (SdkVersion.isAtLeastKitKat()) {
      try {
        ((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).checkPackage(packageUid,
            packageName);
        return true;
      } catch (SecurityException e) {
        return false;
      }
    } else {
      String[] calledPackageNames = context.getPackageManager().getPackagesForUid(packageUid);
      if (packageName != null && calledPackageNames != null) {
        for (int i = 0; i < calledPackageNames.length; i++) {
          if (packageName.equals(calledPackageNames[i])) {
            return true;
          }
        }
      }
    }
    return false;
  }

  public final int checkCallingOrSelfPermission(String permission) {
    return context.checkCallingOrSelfPermission(permission);
  }

  public final CharSequence getApplicationLabel2(String packageName)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationLabel(context.getPackageManager()
        .getApplicationInfo(packageName, 0));
  }

  public final boolean isCallerInstantApp() {
    // Outside a binder transaction the calling uid is this process's own, so the cached
    // InstantAppsUtils check applies; other callers are resolved to a name, and below Oreo or
    // without a name the answer is false.
    if (Binder.getCallingUid() == android.os.Process.myUid()) {
      return InstantAppsUtils.isInstantApp2(context);
    }
    if (SdkVersion.isAtLeastOreo()) {
      String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
      if (nameForUid != null) {
        return context.getPackageManager().isInstantApp(nameForUid);
      }
    }
    return false;
  }
}
