/*
 * Keeps one process-wide settings holder that builds its provider once and then hands loaded
 * settings to any waiting threads. initialize wires a provider from build, device and app details
 * and a remote settings call. Either load method stores its result and releases the latch.
 * awaitSettings blocks until the first load, then returns the latest stored value. initialize must
 * run before either load method, because both call the provider it creates.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import io.fabric.sdk.android.Logger;

public final class SettingsController2 {

	private SettingsProvider settingsProvider;
	private final AtomicReference<SettingsData> settingsRef =
			new AtomicReference<SettingsData>();
	private final CountDownLatch settingsLatch = new CountDownLatch(1);
	private boolean initialized = false;

	/**
	 * Holder idiom: INSTANCE is created when this nested class is first used.
	 */
	public static final class SingletonHolder {
		private static final SettingsController2 INSTANCE =
				new SettingsController2();

		public static SettingsController2 getInstance() {
			return INSTANCE;
		}
	}

	private SettingsController2() {}

	/**
	 * Runs at most once. Later calls return this without using their arguments.
	 */
	public synchronized SettingsController2 initialize(
			Kit kit, BuildInfo2 buildInfo, CacheStore cacheStore,
			String versionName, String installIdProvider, String appCode) {
		if (initialized) {
			return this;
		}

		// The provider gets a request built from the device id, SDK and OS build strings, app
		// details, a source type looked up by build id and the instance id.
		if (settingsProvider == null) {
			final Context context = kit.context;
			final String appId = buildInfo.appId;
			String fid = new DeviceIdProvider().getDeviceId(context);
			final String buildId = buildInfo.getBuildId();
			final Clock3 systemCurrentTime =
					new Clock3();

			final CacheSettings jsonSettingsCache =
					new CacheSettings();
			final FileSettingsCache settingsCache =
					new FileSettingsCache(kit);
			final String mInstanceId =
					CommonUtils.getInstanceId(context);

			final SettingsSpiCall spiCall =
					new SettingsSpiCall(kit, appCode, String.format(Locale.US,
							"https://settings.crashlytics.com/spi/v2/platforms/android/apps/%s/settings", appId),
							cacheStore);

			final String sdkVersion = BuildInfo2.getSdkVersion();
			final String incremental = BuildInfo2
					.getBuildInfoValue(Build.VERSION.INCREMENTAL);
			final String release = BuildInfo2
					.getBuildInfoValue(Build.VERSION.RELEASE);
			final String appIdentifier = buildInfo.getAppIdentifier();
			final String versionCode = CommonUtils
					.formatVersion(CommonUtils.getAppDetails(context));
			final int sourceType = BuildRegistry
					.forBuildId(buildId).sourceType;
			final SettingsRequest settingsRequestData =
					new SettingsRequest(fid, sdkVersion, incremental, release,
							appIdentifier, versionCode, installIdProvider,
							versionName, sourceType, mInstanceId);
			settingsProvider =
					new SettingsController(kit, settingsRequestData,
							systemCurrentTime,
							jsonSettingsCache, settingsCache,
							spiCall);
		}

		initialized = true;
		return this;
	}

	/**
	 * Not synchronized. If it held the monitor while waiting, the load methods, which lock the
	 * same monitor, could never count down the latch.
	 */
	public SettingsData awaitSettings() {
		try {

			// The latch has a count of one, so after the first load every wait returns at once.
			settingsLatch.await();

			return settingsRef.get();
		} catch (InterruptedException e) {
			Logger.logWarning();
			return null;
		}
	}

	public boolean loadCachedSettings() {
		synchronized (SettingsController2.this) {

			SettingsData settings = settingsProvider.getCachedSettings();
			// A null result is still stored and still releases the latch, so waiters can wake up
			// to null.
			setSettings(settings);

			return settings != null;
		}
	}

	public boolean loadSettingsSkipCache() {
		synchronized (SettingsController2.this) {

			SettingsData settings =
					settingsProvider.getSettings(CachePolicy.SKIP_CACHE_LOOKUP);
			setSettings(settings);

			if (settings == null) {
				Logger.logWarning();
			}

			return settings != null;
		}
	}

	/**
	 * Later calls overwrite the reference. The extra countDown calls have no further effect.
	 */
	private void setSettings(SettingsData settings) {
		settingsRef.set(settings);
		settingsLatch.countDown();
	}

}
