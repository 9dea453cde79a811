/*
 * Wraps one feed notification decoded from JSON: an id, a viewed flag, two timestamps, descriptive
 * NotificationInfo, one object of type O and a list of subjects of type S. Each field has a plain
 * setter and a with-method that returns this, so values can be chained after construction. The
 * key, name, text and type getters all read through notificationInfo and return null when it is
 * absent. getType then maps the key string to a NotificationType through asType.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class Notification<O, S> {
    /**
     * Each constant carries the wire key that NotificationInfo reports, and asType does the
     * reverse lookup from key to constant.
     */
    public static enum NotificationType {
        LIKE("like_event"),
        COMMENT("comment_event"),
        MENTION("mention_event"),
        COMMENT_MENTION_EVENT("mention_comment_event"),
        ISSUE_REGISTERED("registered_issue_event"),
        ISSUE_SKIPPED("skipped_issue_event"),
        ISSUE_FIX("fixed_issue_event"),
        MISSION_LAUNCH("mission_launched_event"),
        MISSION_WINNER("mission_winner_event");

        private final String key;

        NotificationType(String key) {
            this.key = key;
        }

        public final String getKey() {
            return key;
        }

        /**
         * Scans values() in declaration order and compares with equals, so a match is exact and
         * case-sensitive. For example, "like_event" gives LIKE, while "Like_event", an unknown key
         * or null gives null, because type.getKey().equals(null) is false for every constant.
         */
        public static NotificationType asType(String key) {
            for (NotificationType type : NotificationType.values()) {
                if (type.getKey().equals(key)) {
                    return type;
                }
            }
            return null;
        }
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id){
        this.id = id;
    }

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("is_viewed")
    @Expose
    private boolean isViewed;

    @SerializedName("notification")
    @Expose
    private NotificationInfo notificationInfo;

    @SerializedName("created_at")
    @Expose
    private long createdAt;

    /**
     * Filled from the JSON key "date", not "updated_at".
     */
    @SerializedName("date")
    @Expose
    private long updatedAt;

    @SerializedName("object")
    @Expose
    private O object;

    @SerializedName("subjects")
    @Expose
    private List<S> subjects;

    /**
     * Returns the raw Notification type, so chaining loses O and S; a caller that keeps its own
     * typed reference avoids an unchecked assignment.
     */
    public final Notification withId(long id){
        this.id = id;
        return this;
    }

    public final boolean isViewed() {
        return isViewed;
    }
    public final void setViewed(boolean isViewed){
        this.isViewed = isViewed;
    }
    public final Notification withViewed(boolean isViewed){
        this.isViewed = isViewed;
        return this;
    }

    public final long getCreatedAt() {
        return createdAt;
    }

    public final void setCreatedAt(long createdAt){
        this.createdAt = createdAt;
    }

    public final Notification withCreatedAt(long createdAt){
        this.createdAt = createdAt;
        return this;
    }

    public final long getUpdatedAt() {
        return updatedAt;
    }

    public final void setUpdatedAt(long updatedAt){
        this.updatedAt = updatedAt;
    }

    public final Notification withUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }

    public final NotificationInfo getNotificationInfo() {
        return notificationInfo;
    }

    public final void setNotificationInfo(NotificationInfo notificationInfo){
        this.notificationInfo = notificationInfo;
    }

    public final Notification withNotificationInfo(NotificationInfo notificationInfo){
        this.notificationInfo = notificationInfo;
        return this;
    }

    public final O getObject() {
        return object;
    }

    public final void setObject(O object){
        this.object = object;
    }

    public final Notification withObject(O object){
        this.object = object;
        return this;
    }

    public final List<S> getSubjects() {
        return subjects;
    }

    public final void setSubjects(List<S> subjects){
        this.subjects = subjects;
    }

    public final Notification withSubjects(List<S> subjects){
        this.subjects = subjects;
        return this;
    }

    public final String getKey() {
        if (notificationInfo == null) {
            return null;
        }
        return notificationInfo.getKey();
    }

    public final String getName() {
        if (notificationInfo == null) {
            return null;
        }
        return notificationInfo.getName();
    }

    public final String getText() {
        if (notificationInfo == null) {
            return null;
        }
        return notificationInfo.getText();
    }

    /**
     * Returns null both when notificationInfo is missing and when its key matches no constant, so
     * callers cannot tell the two cases apart from the result.
     */
    public final NotificationType getType(){
        if(notificationInfo == null){
            return null;
        }
        return NotificationType.asType(notificationInfo.getKey());
    }
}
