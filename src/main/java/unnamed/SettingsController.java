/*
 * Resolves settings for a kit from up to three sources in turn: the file cache, then the network
 * when the device is online, then the cache again with its expiry ignored. A successful fetch is
 * parsed and cached with its expiry, and the current instance identifier is saved in preferences
 * so later calls may reuse that cache. The clock decides freshness, and exceptions are logged
 * rather than thrown.
 */
package unnamed;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import io.fabric.sdk.android.Logger;

/**
 * Provides cached settings if they are available; otherwise, settings are loaded from network.
 *
 */
final class SettingsController implements SettingsProvider {
    private final Kit kitContext;
    private final SettingsRequest requestInfo;
    private final Clock2 clock;
    private final SettingsParser parser;
    private final CachedSettingsIo cache;
    private final SettingsRequestEncoder fetcher;
    private final PreferenceStore3 preferences;

    public SettingsController(Kit kit, SettingsRequest settingsRequest, Clock2 currentTimeProvider,
            SettingsParser settingsJsonTransform, CachedSettingsIo settingsCache, SettingsRequestEncoder settingsFetcher) {

        this.kitContext = kit;
        this.requestInfo = settingsRequest;
        this.clock = currentTimeProvider;
        this.parser = settingsJsonTransform;
        this.cache = settingsCache;
        this.fetcher = settingsFetcher;

        this.preferences = new SharedPreferencesStore(this.kitContext);
    }

    @Override
    public final SettingsData getCachedSettings() {
        // Uses the same path as getSettings, so a missing or expired cache can still lead to a
        // network fetch.
        return getSettings(CachePolicy.USE_CACHE);
    }

    @Override
    public final SettingsData getSettings(CachePolicy cachePolicy) {
        new SystemChecks();
        final boolean online = SystemChecks.isOnline(kitContext.context);
        if (!online) {
            Logger.log();
        }

        SettingsData toReturn = null;
        try {
            // Reuse the cache only while the stored instance identifier is unchanged
            if (!Logger.isLoggable() && !!preferences.get().getString("existing_instance_identifier", "").equals(getInstanceIdentifier())) {
                toReturn = loadCachedSettings(cachePolicy);
            }

            if (toReturn == null && online) {
                final JSONObject settingsJson = fetcher.toJson(requestInfo);
                if (settingsJson != null) {
                    toReturn = parser.parse(clock, settingsJson);
                    // The expiry written alongside the raw JSON comes from the parsed settings,
                    // which the parser builds using the clock.
                    cache.setCachedSettings(toReturn.expiresAt, settingsJson);
                    logSettings(settingsJson, "Loaded settings: ");
                    final String instanceId = getInstanceIdentifier();
                    final SharedPreferences.Editor editor = preferences.edit();
                    // Saving the current identifier lets the next call pass the check above; once
                    // the identifier changes, the first step skips the cache.
                    editor.putString("existing_instance_identifier", instanceId);
                    this.preferences.save(editor);
                }
            }

            if (toReturn == null) {
                // Runs when the device is offline or the fetch returned nothing. For example,
                // offline with a cache that expired an hour ago, the first step rejects the cache,
                // the fetch is skipped, and this returns the cache anyway.
                toReturn = loadCachedSettings(CachePolicy.IGNORE_CACHE_EXPIRATION);
            }
        } catch (Exception e) {
            // An exception skips the remaining steps, so the result is whatever had been set
            // before it, often null.
            Logger.log();
        }
        return toReturn;
    }

    private SettingsData loadCachedSettings(CachePolicy cachePolicy) {
        SettingsData toReturn = null;

        try {
            if (CachePolicy.SKIP_CACHE_LOOKUP.equals(cachePolicy)) {
                return toReturn;
            }

            final JSONObject settingsJson = cache.getCachedSettings();
            if (settingsJson == null) {
                Logger.log();
                return toReturn;
            }

            final SettingsData settingsData = parser.parse(clock, settingsJson);
            logSettings(settingsJson, "Loaded cached settings: ");

            // Check if we should use the cache
            final long currentTimeMillis = clock.getCurrentTimeMillis();
            // Only a strictly earlier expiry counts as expired: with expiresAt 1000 and now 1500
            // the cache is stale, while an expiresAt equal to now is still fresh.
            final boolean cacheExpired = settingsData.expiresAt < currentTimeMillis;
            if (!CachePolicy.IGNORE_CACHE_EXPIRATION.equals(cachePolicy) && cacheExpired) {
                Logger.log();
                return toReturn;
            }

            Logger.log();
            toReturn = settingsData;
        } catch (Exception e) {
            Logger.log();
        }

        return toReturn;
    }

    private static void logSettings(JSONObject json, String message) throws JSONException {
        Logger.log();

    }

    private String getInstanceIdentifier() {
        // Hashes the id that CommonUtils.getInstanceId reports for the context; the stored
        // identifier is compared against this value.
        return CommonUtils.hash(CommonUtils.getInstanceId(kitContext.context));
    }
}
