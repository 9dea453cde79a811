package unnamed;

import java.util.List;

/**
 * UserRecord plus a list of locations and an organisation of type Space.
 */
public class OrganisationAccount extends UserRecord {
    @Persisted
    @JsonField(name = "locations")
    public List<Location> locations;
    @Persisted
    @JsonField(name = "organisation")
    public Space organisation;
}
