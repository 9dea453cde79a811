package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * PostResponse plus a location object under the "location" key.
 */
public class LocatedPost extends PostResponse {
    @Expose
    @SerializedName("location")
    public Community location;
}
