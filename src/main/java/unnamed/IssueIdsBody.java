/*
 * Gson object holding a list of long ids serialized under the key issues.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class IssueIdsBody {
    @SerializedName("issues") @Expose public List<Long> issues;
}
