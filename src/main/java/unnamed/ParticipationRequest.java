package unnamed;

/**
 * Setters return this; fields are boxed, so null means not set.
 */
public class ParticipationRequest {
    @Persisted
    @JsonField(name = "user_id")
    private Long userId;
    @Persisted
    @JsonField(name = "mission_participant")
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
