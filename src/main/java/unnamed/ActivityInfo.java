/*
 * Carries one long value, read from and written to the JSON key "last_activity".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ActivityInfo {
    @Expose
    @SerializedName("last_activity")
    public long lastActivity;
}
