package unnamed;

/**
 * Stand-in for the Fabric / Crashlytics SDK's preference editor wrapper: writes go through save.
 */
public interface PreferenceEditor {
    void save(String key, String value);
}
