/*
 * The id goes out under the JSON key "location", and if never set Gson writes 0.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a site's scoreboard request: the location's id.
 */
public final class ScoreboardRequest {
    @Expose
    @SerializedName("location")
    public long id;
}
