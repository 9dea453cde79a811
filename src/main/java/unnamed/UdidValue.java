package unnamed;

/**
 * Holds a named value tied to a device udid.
 */
public final class UdidValue {
    @FieldName(value = "value") @Persisted public String value;
    @FieldName(value = "name") @Persisted public String name;
    @FieldName(value = "udid") @Persisted public String udid;
}
