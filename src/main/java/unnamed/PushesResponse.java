/*
 * Gson object with FeatureToggle entries under pushes and Setting entries under the singular key
 * device.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class PushesResponse {
    @SerializedName("pushes") @Expose public List<FeatureToggle> pushes;
    @SerializedName("device") @Expose public List<Setting> devices;
}
