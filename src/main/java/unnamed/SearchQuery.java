/*
 * Carries one search string under the JSON key "query".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SearchQuery {
    @SerializedName("query") @Expose public String query;
}
