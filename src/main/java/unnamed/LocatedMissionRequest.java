package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * RequestBuilder plus a location id; null leaves the key out.
 */
public class LocatedMissionRequest extends RequestBuilder {
    @Expose
    @SerializedName("location_id")
    public Long locationId;
}
