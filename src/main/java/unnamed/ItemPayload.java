package unnamed;

import java.util.List;

/**
 * Each field is bound to the JSON key named in its JsonField annotation. created_at and updated_at
 * are longs, while start_date and end_date are Strings.
 */
public class ItemPayload {
    @Persisted
    @JsonField(name = "status")
    public String status;
    @Persisted
    @JsonField(name = "view_status")
    public String viewStatus;
    @Persisted
    @JsonField(name = "image_url")
    public String imageUrl;
    @Persisted
    @JsonField(name = "id")
    public long id;
    @Persisted
    @JsonField(name = "created_at")
    public long createdAt;
    @Persisted
    @JsonField(name = "description")
    public String description;
    @Persisted
    @JsonField(name = "updated_at")
    public long updatedAt;
    @Persisted
    @JsonField(name = "name")
    public String name;
    @Persisted
    @JsonField(name = "start_date")
    public String startDate;
    @Persisted
    @JsonField(name = "keep_date")
    public long keepDate;
    @Persisted
    @JsonField(name = "end_date")
    public String endDate;
    @Persisted
    @JsonField(name = "win_id")
    public long winId;
    @Persisted
    @JsonField(name = "points")
    public long points;
    /**
     * Nested object under "win"; its issues list holds ApiService entries.
     */
    @Persisted
    @JsonField(name = "win")
    public Win win;

    public static final class Win {
        @Persisted
        @JsonField(name = "id")
        public long id;
        @Persisted
        @JsonField(name = "created_at")
        public long createdAt;
        @Persisted
        @JsonField(name = "is_sticky")
        public boolean isSticky;
        @Persisted
        @JsonField(name = "updated_at")
        public long updatedAt;
        @Persisted
        @JsonField(name = "issues")
        public List<ApiService> issues;
    }
}
