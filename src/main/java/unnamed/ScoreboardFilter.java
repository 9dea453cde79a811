/*
 * Gson writes the id under the "organisation" key, and an id left unset is sent as 0.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the organisation-wide scoreboard request: the organisation's id.
 */
public final class ScoreboardFilter {
    @Expose
    @SerializedName("organisation")
    public long id;
}
