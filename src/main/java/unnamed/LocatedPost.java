package unnamed;

/**
 * ApiService plus a location object under the "location" key.
 */
public class LocatedPost extends ApiService {
    @Persisted
    @JsonField(name = "location")
    public Location location;
}
