/*
 * Core kit that reads package, version, label and target SDK details in isEnabled, then runs
 * checkSettings in the background and returns whether settings work ended in a usable state.
 * fetchSettings and createAppRequest read the fields isEnabled sets, so isEnabled must succeed
 * first or those values stay null. checkSettings first gets settings through the
 * SettingsController2 singleton, which is initialized with this kit's in-memory cache. It then
 * merges the kit descriptions from the future with the registered kits and branches on the appName
 * string in appData. Depending on that string, it sends an app request through a settings call,
 * reloads settings skipping the cache, or both.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import io.fabric.sdk.android.Logger;

final class CoreKit extends Kit {

    /**
     * The same cache instance is passed to the controller initialization and to both settings call
     * types, so they share what it stores.
     */
    private final CacheStore cache = new InMemoryCacheStore();
    private final Future<Map<String, KitInfo>> settingsFuture;
    private final Collection<Kit> kits;

    /** Name of the package as returned by the android API. */
    private String packageName;

    /** Name of this app. */
    private String appLabel;

    /** PackageInfo as loaded from the android API. */
    private PackageInfo packageInfo;

    /** PackageManager as loaded from the android API. */
    private PackageManager packageManager;

    private String versionCode;
    private String apiKey;
    private String versionName;
    private String targetSdk;

    @Override
    protected final Boolean doInBackground() {
        return checkSettings();
    }

    public CoreKit(Future<Map<String, KitInfo>> settingsFuture, Collection<Kit> kits) {
        this.settingsFuture = settingsFuture;
        this.kits = kits;
    }

    @Override
    protected final boolean isEnabled() {
        try {
            Context context = this.context;

            apiKey = this.controller.getApiKey();
            packageManager = context.getPackageManager();
            packageName = context.getPackageName();
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            // The int versionCode becomes its decimal text, e.g. 12 gives "12".
            versionCode = Integer.toString(packageInfo.versionCode);
            // A package with no versionName is reported as "0.0" rather than null.
            versionName = packageInfo.versionName == null ? "0.0" : packageInfo.versionName;
            appLabel = packageManager.getApplicationLabel(context.getApplicationInfo()).toString();
            targetSdk = Integer.toString(context.getApplicationInfo().targetSdkVersion);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError();
            return false;
        }
    }

    private Boolean checkSettings() {
        final String iconHash = CommonUtils.getAppIconHash(context);

        final SettingsData settingsData = fetchSettings();

        // Stays false when fetchSettings yields null, when the first branch's call fails, or when
        // any step below throws.
        boolean shouldPrefech = false;

        if (settingsData != null) {

            try {

                // A null future is replaced by an empty map; get() waits for the future, and its
                // failures land in the catch below.
                final Map<String, KitInfo> kitInfos = mergeKitInfos(settingsFuture != null
                        ? settingsFuture.get() : new HashMap<String, KitInfo>(), this.kits);

                AppSpec appSpec = settingsData.appData;
                // Status "new": first send the app request, and reload settings only if that call
                // succeeds.
                if ("new".equals(appSpec.appName)) {
                    
                    AppIconInfo iconInfo = AppIconInfo.create(context, iconHash);
                    AppDetails2 appDetails = createAppRequest(iconInfo, kitInfos.values());
                    SettingsSpiCall call = new SettingsSpiCall(this, getApiEndpoint(), appSpec.appVersion, cache);

                    if (call.invoke(appDetails)) {
                        shouldPrefech = SettingsController2.SingletonHolder.getInstance().loadSettingsSkipCache();
                    } else {
                        Logger.logError();
                    }

                } else if ("configured".equals(appSpec.appName)) {
                    // Status "configured": no app request, only a reload that bypasses the cache.
                    shouldPrefech = SettingsController2.SingletonHolder.getInstance().loadSettingsSkipCache();
                } else {
                    // For any other status, the request goes through SettingsSpiCall2 only when
                    // appData is enabled, and its result is ignored. The method then returns true
                    // in either case.
                    if (appSpec.enabled) {
                        Logger.logError();
                        AppIconInfo iconInfo = AppIconInfo.create(context, iconHash);
                        AppDetails2  appDetails = createAppRequest(iconInfo, kitInfos.values());
                        SettingsSpiCall2 call = new SettingsSpiCall2(this, getApiEndpoint(), appSpec.appVersion, cache);
                        call.invoke(appDetails);
                    }
                    shouldPrefech = true;
                }

            } catch (Exception e) {
                Logger.logError();
            }
        }

        return shouldPrefech;
    }

    /** Initializes the settings controller, loads the cached settings and waits for the result. */
    private SettingsData fetchSettings() {
        SettingsData result = null;

        try {
            SettingsController2.SingletonHolder.getInstance()
                    .initialize(this, controller, cache, versionCode, versionName, getApiEndpoint())
                    .loadCachedSettings();
            // Any exception from initialize, loadCachedSettings or awaitSettings is logged here
            // and null is returned. checkSettings then skips all its branches.
            result = SettingsController2.SingletonHolder.getInstance().awaitSettings();
        } catch (Exception e) {
            Logger.logError();
        }

        return result;
    }

    /**
     * Mutates and returns the given map, adding only kits whose identifier is missing. Existing
     * entries win. Example: a map holding "a" plus kits "a" and "b" gains only a "b" entry of type
     * "binary".
     */
    private static Map<String, KitInfo> mergeKitInfos(Map<String, KitInfo> unregisteredKitInfos,
                                                      Collection<Kit> kits) {

        for (Kit kit : kits) {
            if (!unregisteredKitInfos.containsKey(kit.getIdentifier())) {
                unregisteredKitInfos.put(kit.getIdentifier(),
                        new KitInfo(kit.getIdentifier(), kit.getVersion(), "binary"));
            }
        }

        return unregisteredKitInfos;
    }

    /**
     * Combines a device id, a hash of the app identifier, the build id that BuildRegistry looks up
     * with the key isEnabled stored, and the version, label and SDK fields from isEnabled.
     */
    private AppDetails2 createAppRequest(AppIconInfo iconInfo, Collection<KitInfo> kitInfos) {
        Context context = this.context;
        String deviceId = new DeviceIdProvider().getDeviceId(context);
        String appIdentifier = CommonUtils.getAppIdentifier(context);
        String installerPackageName = CommonUtils.createHash(appIdentifier);
        String apiKey = this.controller.apiKey;
        BuildData data = BuildRegistry.getBuildInfo(this.apiKey);
        int buildState = data.buildId;
        String betaDeviceToken = "0";

        return new AppDetails2(deviceId, apiKey, versionName, versionCode, installerPackageName,
                appLabel, buildState, targetSdk, betaDeviceToken, iconInfo, kitInfos);
    }

    @Override
    public final String getVersion() {
        return "1.4.5.28";
    }

    @Override
    public final String getIdentifier() {
        return "io.fabric.sdk.android:fabric";
    }

    /**
     * Looked up through CommonUtils.getMetaDataValue under a fixed key. The value feeds both
     * controller initialization and the settings calls.
     */
    private String getApiEndpoint() {
        return CommonUtils.getMetaDataValue(context, "com.crashlytics.ApiEndpoint");
    }

}
