/*
 * Turns a settings JSON object, together with a clock, into SettingsData.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsParser {
   SettingsData parse(Clock2 clock, JSONObject json) throws JSONException;
}
