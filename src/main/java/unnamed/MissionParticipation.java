package unnamed;

import java.util.List;

/**
 * All fields are boxed or lists, so each can be null to mean absent.
 */
public final class MissionParticipation {
    @Persisted
    @JsonField(name = "status")
    public String status;
    @Persisted
    @JsonField(name = "user_id")
    public Long userId;
    @Persisted
    @JsonField(name = "sites")
    public List<Long> sites;
    @Persisted
    @JsonField(name = "mission_participant")
    public Boolean missionParticipant;
    @Persisted
    @JsonField(name = "last_issue")
    public Long lastIssue;
}
