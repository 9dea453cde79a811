/*
 * Gson pair of a name string and a boolean state, keyed name and state.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NamedState {
    @SerializedName("name") @Expose public String name;
    @SerializedName("state") @Expose public boolean state;
}
