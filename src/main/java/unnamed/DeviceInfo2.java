/*
 * Carries one device identifier string under the JSON key "udid".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DeviceInfo2 {
    @Expose
    @SerializedName("udid")
    public String udid;
}
