/*
 * Gson shape of user settings holding the set of strings under "hiddenChannels".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.HashSet;

public class UserSettings {
    @SerializedName("hiddenChannels") @Expose public HashSet<String> hiddenChannels;
}
