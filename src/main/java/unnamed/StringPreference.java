/*
 * Writes one string preference under a fixed key, skipping the write when the value matches the
 * last one stored through this object.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.content.SharedPreferences;

public final class StringPreference {
    final String key;
    final MeasurementPreferences prefs;
    private final String placeholder;
    String value;
    boolean initialized;

    public StringPreference(MeasurementPreferences preferenceStore, String key) {
        prefs = preferenceStore;
        Preconditions.checkNotEmpty(key);
        this.key = key;
        placeholder = null;
    }

    public final void setValue(String value) {
        // A matching value returns early, so repeating the same setValue call causes no extra
        // editor or disk write.
        if (AnalyticsUtils.safeEquals(value, this.value)) {
            return;
        }
        SharedPreferences.Editor edit = prefs.getPreferences().edit();
        edit.putString(key, value);
        edit.apply();
        this.value = value;
    }
}
