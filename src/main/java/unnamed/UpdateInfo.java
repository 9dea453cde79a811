package unnamed;

/**
 * last_updated_at is a boxed Long, so it can be null when absent.
 */
public final class UpdateInfo {
    @Persisted
    @JsonField(name = "last_updated_at")
    public Long lastUpdatedAt;
}
