/*
 * Writes one boolean preference under a fixed key and keeps the last written value in memory.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.content.SharedPreferences;

public final class SharedPreference {
    final MeasurementPreferences prefs;
    final boolean initialized;
    final String key;
    boolean loaded;
    boolean value;

    public SharedPreference(MeasurementPreferences preferenceStore, String key) {
        prefs = preferenceStore;
        // The key must be non-empty; the check runs before any field that depends on it is set.
        Preconditions.checkNotEmpty(key);
        this.key = key;
        initialized = true;
    }

    public final void setValue(boolean value) {
        SharedPreferences.Editor edit = prefs.getPreferences().edit();
        edit.putBoolean(key, value);
        // apply() saves in the background, so the in-memory field is what reflects the new value
        // immediately.
        edit.apply();
        this.value = value;
    }
}
