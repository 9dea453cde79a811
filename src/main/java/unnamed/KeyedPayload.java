/*
 * Gson payload carrying one string read from the JSON field "key".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeyedPayload {
    @SerializedName("key") @Expose public String key;
}
