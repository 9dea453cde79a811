/*
 * Gson pair of a text string and a language string, the latter keyed lang.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TextLang {
    @SerializedName("text") @Expose public String text;
    @SerializedName("lang") @Expose public String language;
}
