package unnamed;

/**
 * Both overrides cast super's result, which is this, to keep the subclass type in chains.
 */
public final class LimitedParticipationRequest extends ParticipationRequest {
    @Persisted
    @JsonField(name = "limit")
    public Long limit;
    @Override
    public final LimitedParticipationRequest setMissionParticipant(Boolean value) {
        return (LimitedParticipationRequest) super.setMissionParticipant(value);
    }

    @Override
    public final LimitedParticipationRequest setUserId(Long value) {
        return (LimitedParticipationRequest) super.setUserId(value);
    }

}
