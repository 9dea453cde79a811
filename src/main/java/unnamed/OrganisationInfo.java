package unnamed;

/**
 * Holds organisation as a primitive long, which is 0 when unset.
 */
public final class OrganisationInfo {
    @Persisted
    @JsonField(name = "organisation")
    public long organisation;
}
