package unnamed;

import java.util.List;

/**
 * Feed payload: issues plus winners and missions, both as ChallengeData lists.
 */
public final class FeedsResponse {
    @FieldName(value = "issues") @Persisted public List<PostResponse> issues;
    @FieldName(value = "winners") @Persisted public List<ChallengeData> winners;
    @FieldName(value = "missions") @Persisted public List<ChallengeData> missions;
}
