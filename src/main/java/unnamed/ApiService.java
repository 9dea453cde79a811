package unnamed;

import java.util.List;

/**
 * Counts and ids are primitive longs, so they read 0 when not set. Nested objects and lists stay
 * null when not set.
 */
public class ApiService {
    @Persisted
    @JsonField(name = "tagged_users")
    public List<UserSummary> taggedUsers;
    @Persisted
    @JsonField(name = "status")
    public String status;
    @Persisted
    @JsonField(name = "created_at")
    public long createdAt;
    @Persisted
    @JsonField(name = "mission_info")
    public MissionResult missionInfo;
    @Persisted
    @JsonField(name = "updated_at")
    public long updatedAt;
    @Persisted
    @JsonField(name = "permissions")
    public Permissions permissions;
    @Persisted
    @JsonField(name = "id")
    public long id;
    @Persisted
    @JsonField(name = "is_ready")
    public boolean isReady;
    @Persisted
    @JsonField(name = "priority")
    public long priority;
    @Persisted
    @JsonField(name = "is_liked")
    public boolean isLiked;
    @Persisted
    @JsonField(name = "text")
    public String text;
    @Persisted
    @JsonField(name = "lang")
    public String lang;
    @Persisted
    @JsonField(name = "contents")
    public List<Item> contents;
    @Persisted
    @JsonField(name = "likes_count")
    public long likesCount;
    @Persisted
    @JsonField(name = "user")
    public UserSummary user;
    @Persisted
    @JsonField(name = "comments_count")
    public long commentsCount;
    @Persisted
    @JsonField(name = "last_likes")
    public List<UserSummary> lastLikes;
}
