/*
 * Gson writes this as {"text": value}; @Expose matters only to a Gson instance built to skip
 * fields that lack it.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body with a single string under the "text" key.
 */
public final class TextRequest {
    @Expose
    @SerializedName("text")
    public String text;
}
