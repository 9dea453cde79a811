/*
 * Release checks that compare Build.VERSION.SDK_INT against platform version constants; each is
 * true on the named release and every later one.
 */
package unnamed;

import android.os.Build;

public final class SdkVersion {

  public static boolean isAtLeastIceCreamSandwichMr1() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
  }

  public static boolean isAtLeastJellyBean() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
  }

  public static boolean isAtLeastJellyBeanMr1() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
  }

  public static boolean isAtLeastJellyBeanMr2() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
  }

  /**
   * Chooses between the AppOpsManager and package-list paths in PackageHelper.isCallerPackage.
   */
  public static boolean isAtLeastKitKat() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
  }

  public static boolean isAtLeastKitKatWatch() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
  }

  public static boolean isAtLeastLollipop() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }

  public static boolean isAtLeastNougat() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
  }

  /**
   * Gates PackageManager.isInstantApp use in InstantAppsUtils and PackageHelper, and the cn
   * feature check in WearUtils.
   */
  public static boolean isAtLeastOreo() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
  }
}
