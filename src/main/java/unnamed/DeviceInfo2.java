package unnamed;

/**
 * Holds only the device udid string under the "udid" key.
 */
public final class DeviceInfo2 {
    @Persisted
    @JsonField(name = "udid")
    public String udid;
}
