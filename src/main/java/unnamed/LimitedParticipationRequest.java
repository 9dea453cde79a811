/*
 * ParticipationRequest plus a nullable "limit" value. The overridden setters return this subclass,
 * so a chain of setter calls keeps access to limit.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LimitedParticipationRequest extends ParticipationRequest {
    @Expose
    @SerializedName("limit")
    public Long limit;
    @Override
    public final LimitedParticipationRequest setMissionParticipant(Boolean value) {
        // The cast holds because the superclass setter returns this.
        return (LimitedParticipationRequest) super.setMissionParticipant(value);
    }

    @Override
    public final LimitedParticipationRequest setUserId(Long value) {
        return (LimitedParticipationRequest) super.setUserId(value);
    }

}
