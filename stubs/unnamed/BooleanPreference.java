package unnamed;

import android.content.SharedPreferences;

/**
 * Stand-in for the boolean preference of the Play services measurement engine: a key with a
 * default, loaded once from the measurement preferences and written through on change.
 */
public final class BooleanPreference {
    final MeasurementPreferences config;
    final String key;
    final boolean defaultValue;
    boolean loaded;
    boolean value;

    public BooleanPreference(MeasurementPreferences config, String key, boolean defaultValue) {
        this.config = config;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public void setValue(boolean value) {
        SharedPreferences.Editor edit = config.getPreferences().edit();
        edit.putBoolean(key, value);
        edit.apply();
        this.value = value;
        this.loaded = true;
    }
}
