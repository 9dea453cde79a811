package unnamed;

/**
 * Payload that holds a single "message" text field.
 */
public class MessagePayload {
    @ApiField(value = "message") @Persisted public String message;
}
