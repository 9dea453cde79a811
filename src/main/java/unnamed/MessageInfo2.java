package unnamed;

/**
 * Holds last_message as a primitive long, which is 0 when unset.
 */
public final class MessageInfo2 {
    @Persisted
    @JsonField(name = "last_message")
    public long lastMessage;
}
