/*
 * A request body with a completion status and a list of site ids. Its setters return this so calls
 * can be chained, and a subclass overrides them to narrow the return type.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FeedRequest {
    @Expose
    @SerializedName("completed_status")
    private String completedStatus;
    @Expose
    @SerializedName("sites")
    private List<Long> sites;

    public FeedRequest setCompletedStatus(String value) {
        completedStatus = value;
        return this;
    }

    public FeedRequest setSites(List<Long> value) {
        sites = value;
        return this;
    }
}
