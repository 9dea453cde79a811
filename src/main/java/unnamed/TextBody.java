/*
 * Gson object with a single string field serialized as text.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TextBody {
    @SerializedName("text") @Expose public String text;
}
