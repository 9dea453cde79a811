package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * ItemPayload plus a location object under the "location" key.
 */
public class LocatedMission extends ItemPayload {
    @Expose
    @SerializedName("location")
    public Location location;
}
