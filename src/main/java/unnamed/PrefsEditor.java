/*
 * Interface for storing a string by key and checking an int value for a key.
 */
package unnamed;

public interface PrefsEditor {
    void putString(String key, String stringData);

    boolean isValueValid(String key, int value);
}
