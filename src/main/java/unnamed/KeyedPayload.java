package unnamed;

/**
 * Payload that holds a single "key" field.
 */
public class KeyedPayload {
    @ApiField(value = "key") @Persisted public String key;
}
