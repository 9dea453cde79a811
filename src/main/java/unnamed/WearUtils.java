/*
 * Detects watch devices and the cn.google feature, caching each answer in a static Boolean on
 * first call.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Utility class for wear info.
 *
 */
public final class WearUtils {

  public static Boolean isWearableCached;
  private static Boolean hasCnFeatureCached;
  private static Boolean isWearCached;

  @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
  public static boolean isWear(Context context) {
    if (isWearCached == null) {
      isWearCached = SdkVersion.isAtLeastKitKatWatch() && context.getPackageManager().hasSystemFeature(
          PackageManager.FEATURE_WATCH);
    }
    return isWearCached;
  }

  @TargetApi(Build.VERSION_CODES.O)
  public static boolean isWearWithoutCn(Context context) {
    // && binds tighter than ||, so this is isWear and (below Nougat or (cn feature and below
    // Oreo)); for example a watch on API 25 with the feature gives true, and on API 26 gives
    // false.
    return isWear(context) && (!SdkVersion.isAtLeastNougat() || hasCnFeature(context) && !SdkVersion
        .isAtLeastOreo());
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static boolean hasCnFeature(Context context) {
    if (hasCnFeatureCached == null) {
      hasCnFeatureCached = SdkVersion.isAtLeastLollipop()
          && context.getPackageManager().hasSystemFeature("cn.google");
    }
    return hasCnFeatureCached;
  }
}
