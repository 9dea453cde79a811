/*
 * A request body with a single boolean under the JSON key "state".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SortRequest {
    @Expose
    @SerializedName("state")
    public boolean state;
}
