/*
 * Plain Gson model of one challenge from the API. Gson fills the public fields and nothing here
 * checks them.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Each field is bound to the JSON key named in its JsonField annotation. created_at and updated_at
 * are longs, while start_date and end_date are Strings.
 */
public class ChallengeData {
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("view_status")
    public String viewStatus;
    @Expose
    @SerializedName("image_url")
    public String imageUrl;
    /**
     * Primitive fields stay 0 or false when their key is missing from the JSON, so a 0 cannot be
     * told apart from an absent value.
     */
    @Expose
    @SerializedName("id")
    public long id;
    @Expose
    @SerializedName("created_at")
    public long createdAt;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("updated_at")
    public long updatedAt;
    @Expose
    @SerializedName("name")
    public String name;
    /**
     * Kept as the raw string from the JSON, and nothing here parses it.
     */
    @Expose
    @SerializedName("start_date")
    public String startDate;
    @Expose
    @SerializedName("keep_date")
    public long keepDate;
    @Expose
    @SerializedName("end_date")
    public String endDate;
    @Expose
    @SerializedName("win_id")
    public long winId;
    @Expose
    @SerializedName("points")
    public long points;
    /**
     * Nested object under "win"; its issues list holds PostResponse entries.
     */
    @Expose
    @SerializedName("win")
    public Win win;

    /**
     * Follows the same conventions as the outer class, and issues is null when its key is absent.
     */
    public static final class Win {
        @Expose
        @SerializedName("id")
        public long id;
        @Expose
        @SerializedName("created_at")
        public long createdAt;
        @Expose
        @SerializedName("is_sticky")
        public boolean isSticky;
        @Expose
        @SerializedName("updated_at")
        public long updatedAt;
        @Expose
        @SerializedName("issues")
        public List<PostResponse> issues;
    }
}
