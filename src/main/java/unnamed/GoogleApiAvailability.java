/*
 * Singleton front for checking whether Google Play services is available and for turning a status
 * code into a resolution Intent or PendingIntent. Status checks delegate to
 * GooglePlayServicesUtilLight, with one adjustment in getErrorCode. Resolution picks a target by
 * code and, for codes 1 and 2, tags the intent with a string built from the library version, the
 * calling package, the app package and the app version code.
 */
package unnamed;

import com.google.android.gms.common.GooglePlayServicesUtilLight;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class GoogleApiAvailability {
	public static final int playServicesVersionCode = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
	private static final GoogleApiAvailability instance = new GoogleApiAvailability();

	public static GoogleApiAvailability getInstance() {
		return instance;
	}

	GoogleApiAvailability() {
	}

	public int isGooglePlayServicesAvailable(Context context) {
		return getErrorCode(context, playServicesVersionCode);
	}

	public int getErrorCode(Context context, int minApkVersion) {
		int result = GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context,
				minApkVersion);
		// When the utility reports that services may be updating, the status becomes 18 instead of
		// the raw code.
		if (GooglePlayServicesUtilLight.isPlayServicesPossiblyUpdating(context, result))
			result = 18;
		return result;
	}

	public boolean isUserRecoverableError(int errorCode) {
		return GooglePlayServicesUtilLight.isUserRecoverableError(errorCode);
	}

	public Intent getErrorResolutionIntent(Context context, int errorCode,
			String callingPackage) {
		// Codes 1 and 2 get the wearIntent when context is non-null and WearUtils.isWearWithoutCn
		// holds, otherwise a tagged intent for com.google.android.gms. Code 3 gets an untagged
		// packageIntent, and every other code returns null.
		switch (errorCode) {
			case 1:
			case 2:
				return context != null && WearUtils.isWearWithoutCn(context) ? IntentFactory.wearIntent()
						: IntentFactory.taggedPackageIntent("com.google.android.gms",
								buildResolutionTag(context, callingPackage));
			case 3:
				return IntentFactory.packageIntent("com.google.android.gms");
		}
		return null;
	}

	public PendingIntent getErrorResolutionPendingIntent(Context context,
			int errorCode, int requestCode) {
		return buildErrorPendingIntent(context, errorCode, requestCode, null);
	}

	public final PendingIntent buildErrorPendingIntent(Context context,
			int errorCode, int requestCode, String callingPackage) {
		Intent errorResolutionIntent = getErrorResolutionIntent(context,
				errorCode, callingPackage);
		// No intent means no PendingIntent. Flag 134217728 is PendingIntent.FLAG_UPDATE_CURRENT,
		// so an existing pending intent with the same request code is updated with this intent's
		// extras.
		return errorResolutionIntent == null ? null : PendingIntent
				.getActivity(context, requestCode, errorResolutionIntent,
						134217728);
	}

	public static int getApkVersion(Context context) {
		return GooglePlayServicesUtilLight.getApkVersion(context);
	}

	public String getErrorString(int errorCode) {
		return GooglePlayServicesUtilLight.getErrorString(errorCode);
	}

	/**
	 * Separators are always appended, so missing parts leave empty slots. With callingPackage
	 * null, app package a.b and version code 42, the tag is gcore_<library version>--a.b-42.
	 */
	private static String buildResolutionTag(Context context, String callingPackage) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("gcore_");
		stringBuilder.append(playServicesVersionCode);
		stringBuilder.append("-");
		if (!TextUtils.isEmpty(callingPackage))
			stringBuilder.append(callingPackage);
		stringBuilder.append("-");
		if (context != null)
			stringBuilder.append(context.getPackageName());
		stringBuilder.append("-");
		if (context != null) {
			try {
				PackageInfo packageInfo = PackageHelperProvider.get(context)
						.getPackageInfo2(context.getPackageName(), 0);
				stringBuilder.append(packageInfo.versionCode);
			} catch (PackageManager.NameNotFoundException nameNotFoundException) {
				// An unknown package leaves the version slot empty instead of failing the whole
				// tag.
				;
			}
		}
		return stringBuilder.toString();
	}
}
