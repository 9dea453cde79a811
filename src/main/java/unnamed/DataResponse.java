package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps a ListResult of ShortUser under the "data" key.
 */
public final class DataResponse {
    @SerializedName("data") @Expose public ListResult<ShortUser> data;
}
