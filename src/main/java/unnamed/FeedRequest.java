package unnamed;

import java.util.List;

/**
 * Setters return this for chaining; subclasses narrow the return type to themselves.
 */
public class FeedRequest {
    @Persisted
    @JsonField(name = "completed_status")
    private String completedStatus;
    @Persisted
    @JsonField(name = "sites")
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
