/*
 * Key-value preference contract; SharedPreferenceStore implements it over Android
 * SharedPreferences.
 */
package unnamed;

public interface PreferenceStore2 {
    void put(String key, Object value);
    boolean contains(String key);
    long getLong(String key);
    long getRequiredLong(String key);
    boolean getBoolean(String key);
    String getString(String key);
    void remove(String key);
}
