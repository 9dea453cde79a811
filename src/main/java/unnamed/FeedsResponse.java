/*
 * Gson response holding three lists: issues as PostResponse items, and winners and missions, both
 * as ChallengeData.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class FeedsResponse {
    @SerializedName("issues") @Expose public List<PostResponse> issues;
    @SerializedName("winners") @Expose public List<ChallengeData> winners;
    @SerializedName("missions") @Expose public List<ChallengeData> missions;
}
