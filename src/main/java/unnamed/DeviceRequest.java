/*
 * A request body that carries a single string under the JSON key "udid".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DeviceRequest {
    /**
     * Device's Unique Device Identifier.
     */
    @Expose
    @SerializedName("udid")
    public String udid;
}
