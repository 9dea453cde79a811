package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the configuration of the Play services measurement engine: flag values per app
 * id, read from its preferences with each flag's default when unset.
 */
public final class ConfigStore {
    final SharedPreferences preferences;

    ConfigStore(Context context) {
        this.preferences = context.getSharedPreferences("measurement.config", Context.MODE_PRIVATE);
    }

    private <T> T get(String appId, ConfigKeys.ConfigKeyType<T> key) {
        return appId == null ? key.defaultValue() : key.parse(preferences.getString(appId + ":" + key.name, null));
    }

    public Boolean getBoolean(String appId, ConfigKeys.ConfigKeyType<Boolean> key) {
        return get(appId, key);
    }

    public Long getLong(String appId, ConfigKeys.ConfigKeyType<Long> key) {
        return get(appId, key);
    }

    public String getString(String appId, ConfigKeys.ConfigKeyType<String> key) {
        return get(appId, key);
    }

    public boolean isAllowed(String appId, ConfigKeys.ConfigKeyType<Boolean> key) {
        return Boolean.TRUE.equals(get(appId, key));
    }

    /** Whether measurement is switched on or off by configuration rather than by the app. */
    public boolean isEnabled() {
        return preferences.contains("measurement_enabled");
    }

    public boolean isFeatureEnabled(String appId) {
        return appId != null && preferences.getBoolean(appId + ":reset_enabled", true);
    }

    public String getConfiguredName() {
        return preferences.getString("configured_name", "");
    }
}
