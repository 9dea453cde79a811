package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * ChallengeData plus a location object under the "location" key.
 */
public class LocatedMission extends ChallengeData {
    @Expose
    @SerializedName("location")
    public Community location;
}
