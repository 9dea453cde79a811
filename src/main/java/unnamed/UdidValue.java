/*
 * Gson object with three strings serialized as value, name and udid.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UdidValue {
    @SerializedName("value") @Expose public String value;
    @SerializedName("name") @Expose public String name;
    @SerializedName("udid") @Expose public String udid;
}
