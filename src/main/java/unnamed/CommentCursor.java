package unnamed;

/**
 * Holds last_comment as a primitive long, which is 0 when unset.
 */
public final class CommentCursor {
    @Persisted
    @JsonField(name = "last_comment")
    public long lastComment;
}
