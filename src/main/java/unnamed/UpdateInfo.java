/*
 * Carries a nullable long under "last_updated_at"; it stays null when the key is absent.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UpdateInfo {
    @Expose
    @SerializedName("last_updated_at")
    public Long lastUpdatedAt;
}
