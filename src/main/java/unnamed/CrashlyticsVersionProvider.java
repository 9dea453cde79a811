/*
 * Reads a string from the application's manifest meta-data under a fixed key for the given
 * package. It returns null when the package, its meta-data or the key is absent.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

final class CrashlyticsVersionProvider implements StringProvider
{
	private final Context context;
	private final String packageName;
	
	public CrashlyticsVersionProvider(Context context, String packageName)
    {
        this.context = context;
        this.packageName = packageName;
    }
	
	public final String get()
    {
		PackageManager packageManager = context.getPackageManager();
        String mappingFileUUID = null;
        // The catch swallows any exception, including PackageManager.NameNotFoundException for an
        // unknown package, so get() yields null instead of throwing.
        try
        {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null)
            	mappingFileUUID = applicationInfo.metaData.getString("io.fabric.unity.crashlytics.version");
        }
        catch(Exception exception) { }
        return mappingFileUUID;
    }
}
