package unnamed;

/**
 * Abstract base for user models. level and next_level both use the Level type.
 */
public abstract class UserRecord {
    @Persisted
    @JsonField(name = "level_id")
    public long levelId;
    @Persisted
    @JsonField(name = "avatar")
    public String avatar;
    @Persisted
    @JsonField(name = "level")
    public Level level;
    @Persisted
    @JsonField(name = "id")
    public long id;
    @Persisted
    @JsonField(name = "next_level")
    public Level nextLevel;
    @Persisted
    @JsonField(name = "username")
    public String username;
    @Persisted
    @JsonField(name = "counters")
    public UserStats counters;
    @Persisted
    @JsonField(name = "name")
    public String name;
    @Persisted
    @JsonField(name = "email")
    public String email;
    @Persisted
    @JsonField(name = "points")
    public long points;
    @Persisted
    @JsonField(name = "role")
    public String role;
}
