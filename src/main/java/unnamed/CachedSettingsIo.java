/*
 * Contract for reading the cached settings JSON and for storing it with an expiry time.
 */
package unnamed;

import org.json.JSONObject;

public interface CachedSettingsIo {
    JSONObject getCachedSettings();
    void setCachedSettings(long expiresAt, JSONObject settingsJson);
}
