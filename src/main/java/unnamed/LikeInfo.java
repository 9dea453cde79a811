package unnamed;

/**
 * Holds last_like as a primitive long, which is 0 when unset.
 */
public final class LikeInfo {
    @Persisted
    @JsonField(name = "last_like")
    public long lastLike;
}
