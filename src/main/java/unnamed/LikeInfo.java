/*
 * Carries one long value under the JSON key "last_like".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LikeInfo {
    @Expose
    @SerializedName("last_like")
    public long lastLike;
}
