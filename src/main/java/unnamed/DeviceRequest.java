package unnamed;

/**
 * Request body carrying only the device udid string.
 */
public final class DeviceRequest {
    /**
     * Device's Unique Device Identifier.
     */
    @Persisted
    @JsonField(name = "udid")
    public String udid;
}
