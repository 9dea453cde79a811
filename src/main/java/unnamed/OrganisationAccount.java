/*
 * UserRecord extended with a list of Community locations and a Space object under the
 * "organisation" key.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OrganisationAccount extends UserRecord {
    @Expose
    @SerializedName("locations")
    public List<Community> locations;
    @Expose
    @SerializedName("organisation")
    public Space organisation;
}
