/*
 * A generic wrapper for a list of T under the JSON key "data"; getItems returns that same list
 * rather than a copy.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class ListResult<T> {
    @Expose
    @SerializedName("data")
    public List<T> data;

    public List<T> getItems() {
        return data;
    }

}
