package unnamed;

import com.google.android.gms.common.GooglePlayServicesUtilLight;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Utility class for verifying signatures.
 *
 */
public final class GoogleSignatureVerifier {

  /**
   * Checks whether the caller of the method is the Google Play Services package.
   *
   * @param context the context invoking the check.
   * @param uid the client uid to check if it is of the Google Play Services package.
   */
  public static boolean isGooglePlayServicesUid(Context context, int uid) {
    if (!isUidOfPackage(context, uid, "com.google.android.gms")) {
      return false;
    }
    PackageManager packageManager = context.getPackageManager();
    PackageInfo packageInfo;
    try {
      packageInfo = packageManager.getPackageInfo("com.google.android.gms",
          PackageManager.GET_SIGNATURES);
    } catch (PackageManager.NameNotFoundException e) {
      // No play services on the device.
      return false;
    }
    com.google.android.gms.common.GoogleSignatureVerifier packageVerifier = com.google.android.gms.common.GoogleSignatureVerifier.getInstance(context);
    if (packageInfo != null) {
      if (com.google.android.gms.common.GoogleSignatureVerifier.zza(packageInfo, false)) {
        return true;
      } else if (com.google.android.gms.common.GoogleSignatureVerifier.zza(packageInfo, true)) {
        return GooglePlayServicesUtilLight.honorsDebugCertificates(context);
      }
    }
    return false;
  }

  /**
   * Checks whether the calling uid corresponds to a given package name.
   *
   * @param context the current context.
   * @param packageUid the uid of the package to verify.
   * @param packageName the package name to check for.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  public static boolean isUidOfPackage(Context context,
      int packageUid,
      String packageName) {
    return PackageHelperProvider.get(context).isCallerPackage(packageUid, packageName);
  }

}
