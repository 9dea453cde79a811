/*
 * A request body with a user id and a participant flag. Both fields are private and set through
 * chaining setters that return this, and a subclass narrows their return type.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParticipationRequest {
    @Expose
    @SerializedName("user_id")
    private Long userId;
    @Expose
    @SerializedName("mission_participant")
    private Boolean missionParticipant;

    public ParticipationRequest setUserId(Long value) {
        userId = value;
        return this;
    }

    public ParticipationRequest setMissionParticipant(Boolean value) {
        missionParticipant = value;
        return this;
    }
}
