/*
 * FeedRequest plus a "last_mission" value; the overrides narrow the setters' return type, so
 * chained calls still give a FeedCursor.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class FeedCursor extends FeedRequest {
    @Expose
    @SerializedName("last_mission")
    public long lastMission;


    @Override
    public final FeedCursor setCompletedStatus(String value) {
        // The cast holds because the superclass setter returns this, which is a FeedCursor.
        return (FeedCursor) super.setCompletedStatus(value);
    }


    @Override
    public final FeedCursor setSites(List<Long> value) {
        return (FeedCursor) super.setSites(value);
    }

}
