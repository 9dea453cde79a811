/*
 * Gson object with a single string field serialized as token.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TokenBody {
    @SerializedName("token") @Expose public String token;
}
