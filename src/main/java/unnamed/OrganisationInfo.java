/*
 * Carries one long value under the JSON key "organisation".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OrganisationInfo {
    @Expose
    @SerializedName("organisation")
    public long organisation;
}
