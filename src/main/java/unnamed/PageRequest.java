/*
 * Has the same fields as PageQuery; ApiService sends it to the issue categories endpoint.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PageRequest {
    @Expose
    @SerializedName("page")
    public long page;
    @Expose
    @SerializedName("name")
    public String name;
}
