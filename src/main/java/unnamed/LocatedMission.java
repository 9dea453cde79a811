package unnamed;

/**
 * ItemPayload plus a location object under the "location" key.
 */
public class LocatedMission extends ItemPayload {
    @Persisted
    @JsonField(name = "location")
    public Location location;
}
