/*
 * A generic wrapper whose payload of type T sits under the JSON key "data".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiResult<T> {
    @Expose
    @SerializedName("data")
    public T data;
}
