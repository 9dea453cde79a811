package unnamed;

import java.util.List;

/**
 * The overrides only narrow the return type so chained calls keep FeedCursor.
 */
public final class FeedCursor extends FeedRequest {
    @Persisted
    @JsonField(name = "last_mission")
    public long lastMission;


    @Override
    public final FeedCursor setCompletedStatus(String value) {
        return (FeedCursor) super.setCompletedStatus(value);
    }


    @Override
    public final FeedCursor setSites(List<Long> value) {
        return (FeedCursor) super.setSites(value);
    }

}
