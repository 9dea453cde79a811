package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Fabric / Crashlytics SDK's settings JSON transform: builds the settings from their JSON, each value
 * under its field's name, with defaults for what is absent. They expire cacheMaxAge seconds after
 * now unless the JSON names expiresAt.
 */
public final class CacheSettings implements SettingsParser {
    @Override
    public SettingsData parse(Clock2 clock, JSONObject json) throws JSONException {
        int settingsVersion = json.optInt("settingsVersion", 0);
        int cacheMaxAge = json.optInt("cacheMaxAge", 3600);
        JSONObject app = object(json, "appData");
        JSONObject icon = object(app, "expiry");
        AppSpec appData = new AppSpec(app.optString("appId"), app.optString("appName"), app.optString("appVersion"),
                app.optString("buildId"), app.optString("packageName"), app.optBoolean("enabled", false),
                icon.length() == 0 ? null : new ExpiryInfo(icon.optString("label"), icon.optInt("width"), icon.optInt("height")));
        JSONObject session = object(json, "sessionData");
        SettingsLimits sessionData = new SettingsLimits(session.optInt("maxCacheAge", 64000), session.optInt("retryCount", 8),
                session.optInt("timeout", 64), session.optInt("maxRetries", 64), session.optInt("batchSize", 255),
                session.optBoolean("flag", false), session.optInt("maxEntries", 4));
        JSONObject user = object(json, "userData");
        AppRequestData userData = new AppRequestData(user.optString("name"), user.optString("url"), user.optString("method"),
                user.optBoolean("enabled", false), user.optString("body"), user.optBoolean("gzip", false), user.optString("apiKey"));
        JSONObject features = object(json, "featureData");
        FeatureFlags featureData = new FeatureFlags(features.optBoolean("debug", false), features.optBoolean("reportUncaught", true),
                features.optBoolean("sendCrashes", true), features.optBoolean("logEnabled", true),
                features.optBoolean("collectLocation", false));
        JSONObject prompt = object(json, "promptData");
        NamedValue promptData = new NamedValue(prompt.optString("name"), prompt.optInt("value"));
        AppSettingsData iconData = null;
        if (json.has("iconData")) {
            JSONObject a = json.getJSONObject("iconData");
            iconData = new AppSettingsData(a.optString("name"), a.optInt("versionCode"), a.optInt("minSdk"), a.optInt("targetSdk"),
                    a.optInt("iconResId"), a.optBoolean("debuggable"), a.optBoolean("enabled", true),
                    a.optBoolean("crashReportingEnabled", true), a.optBoolean("analyticsEnabled", true),
                    a.optInt("sampleRate", 1), a.optBoolean("reportOnLaunch"));
        }
        long expiresAt = json.has("expiresAt") ? json.getLong("expiresAt")
                : clock.getCurrentTimeMillis() + cacheMaxAge * 1000L;
        return new SettingsData(expiresAt, appData, sessionData, userData, featureData, iconData, promptData,
                cacheMaxAge, settingsVersion);
    }

    /**
     * A missing or non-object section becomes an empty object here, so its fields take their
     * defaults, whereas the SDK's settings transform reads its required sections with
     * getJSONObject, which throws JSONException when one is absent.
     */
    private static JSONObject object(JSONObject json, String key) {
        JSONObject value = json.optJSONObject(key);
        return value == null ? new JSONObject() : value;
    }
}
