/*
 * Carries a status string, a user id, a list of site ids, a participant flag and a "last_issue"
 * value. The boxed types let each field be null when it is absent.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class MissionParticipation {
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("user_id")
    public Long userId;
    @Expose
    @SerializedName("sites")
    public List<Long> sites;
    @Expose
    @SerializedName("mission_participant")
    public Boolean missionParticipant;
    @Expose
    @SerializedName("last_issue")
    public Long lastIssue;
}
