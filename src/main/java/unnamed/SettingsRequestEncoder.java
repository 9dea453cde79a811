/*
 * Converts a settings request into the JSON object that is sent.
 */
package unnamed;

import org.json.JSONObject;

public interface SettingsRequestEncoder {
   JSONObject toJson(SettingsRequest requestData);
}
