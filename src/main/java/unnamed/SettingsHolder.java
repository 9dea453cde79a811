/*
 * Holds a single PreferenceStore3 in a final field.
 */
package unnamed;

final class SettingsHolder {
    final PreferenceStore3 settings;

    SettingsHolder(PreferenceStore3 preferenceStore) {
        this.settings = preferenceStore;
    }
}
