/*
 * A request body with a single string under the JSON key "status".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StatusRequest {
    @Expose
    @SerializedName("status")
    public String status;
}
