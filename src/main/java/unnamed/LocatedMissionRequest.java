package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * RequestBuilder plus a location id, which is a primitive and defaults to 0.
 */
public class LocatedMissionRequest extends RequestBuilder {
    @Expose
    @SerializedName("location_id")
    public long locationId;
}
