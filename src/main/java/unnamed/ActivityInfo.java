package unnamed;

/**
 * Holds last_activity as a primitive long, which is 0 when unset.
 */
public final class ActivityInfo {
    @Persisted
    @JsonField(name = "last_activity")
    public long lastActivity;
}
