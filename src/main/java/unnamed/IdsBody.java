/*
 * Gson object with one field: a list of long ids under the key ids.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class IdsBody {
    @SerializedName("ids") @Expose public List<Long> ids;
}
