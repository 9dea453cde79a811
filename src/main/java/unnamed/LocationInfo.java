/*
 * Carries one long value under the JSON key "location".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LocationInfo {
    @Expose
    @SerializedName("location")
    public long location;
}
