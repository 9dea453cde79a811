package unnamed;

import android.content.SharedPreferences;

/**
 * Stand-in for the Fabric / Crashlytics SDK's PreferenceStore: a kit's shared preferences.
 */
public interface PreferenceStore3 {
    SharedPreferences get();

    SharedPreferences.Editor edit();

    boolean save(SharedPreferences.Editor editor);
}
