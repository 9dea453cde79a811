package unnamed;

/**
 * RequestBuilder plus a location id, which is a primitive and defaults to 0.
 */
public class LocatedMissionRequest extends RequestBuilder {
    @Persisted
    @JsonField(name = "location_id")
    public long locationId;
}
