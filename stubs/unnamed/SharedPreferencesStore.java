package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Fabric / Crashlytics SDK's PreferenceStoreImpl: the shared preferences named after the kit's class.
 */
public final class SharedPreferencesStore implements PreferenceStore3 {
    private final SharedPreferences preferences;

    public SharedPreferencesStore(Kit kit) {
        preferences = kit.context.getSharedPreferences(kit.getClass().getName(), Context.MODE_PRIVATE);
    }

    @Override
    public SharedPreferences get() {
        return preferences;
    }

    @Override
    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    @Override
    public boolean save(SharedPreferences.Editor editor) {
        editor.apply();
        return true;
    }
}
