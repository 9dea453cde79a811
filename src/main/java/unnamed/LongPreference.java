/*
 * Keeps one long value from the measurement preferences under a fixed key, reading it lazily on
 * the first getValue and writing through on setValue.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.content.SharedPreferences;

public final class LongPreference {
    private final String key;
    private final long defaultValue;
    private boolean loaded;
    private long value;
    private final MeasurementPreferences prefs;

    public LongPreference(MeasurementPreferences preferenceStore, String key, long defaultValue) {
        this.prefs = preferenceStore;
        // An empty key is rejected here, before it can reach the store.
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long getValue() {
        // Only the first call reads the store; later calls return the cached value even if the
        // stored value changes elsewhere.
        if (!loaded) {
            loaded = true;
            value = this.prefs.getPreferences().getLong(key, defaultValue);
        }
        return value;
    }

    public final void setValue(long value) {
        SharedPreferences.Editor edit = this.prefs.getPreferences().edit();
        edit.putLong(key, value);
        edit.apply();
        this.value = value;
    }
}
