package unnamed;

/**
 * Holds location as a primitive long, which is 0 when unset.
 */
public final class LocationInfo {
    @Persisted
    @JsonField(name = "location")
    public long location;
}
