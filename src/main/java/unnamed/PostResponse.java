/*
 * Gson model of one post as the server sends it, returned by calls such as fetchPost, createPost,
 * updateText, setSticky and changeStatus, and listed by fetchPosts. Each field is bound to its
 * snake_case JSON key through @SerializedName, and @Expose keeps it in play when Gson is set to
 * skip fields without that annotation.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Counts and ids are primitive longs, so they read 0 when not set. Nested objects and lists stay
 * null when not set.
 */
public class PostResponse {
    @Expose
    @SerializedName("tagged_users")
    public List<ShortUser> taggedUsers;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("created_at")
    public long createdAt;
    @Expose
    @SerializedName("mission_info")
    public MissionResult missionInfo;
    @Expose
    @SerializedName("updated_at")
    public long updatedAt;
    @Expose
    @SerializedName("permissions")
    public Permissions permissions;
    @Expose
    @SerializedName("id")
    public long id;
    /**
     * Booleans such as isReady and isLiked read false when their key is absent, so a missing flag
     * cannot be told apart from a false one.
     */
    @Expose
    @SerializedName("is_ready")
    public boolean isReady;
    @Expose
    @SerializedName("priority")
    public long priority;
    @Expose
    @SerializedName("is_liked")
    public boolean isLiked;
    @Expose
    @SerializedName("text")
    public String text;
    @Expose
    @SerializedName("lang")
    public String lang;
    @Expose
    @SerializedName("contents")
    public List<MediaItem> contents;
    @Expose
    @SerializedName("likes_count")
    public long likesCount;
    @Expose
    @SerializedName("user")
    public ShortUser user;
    @Expose
    @SerializedName("comments_count")
    public long commentsCount;
    @Expose
    @SerializedName("last_likes")
    public List<ShortUser> lastLikes;
}
