package unnamed;

/**
 * Holds a single boolean under "state", which is false when unset.
 */
public final class SortRequest {
    @Persisted
    @JsonField(name = "state")
    public boolean state;
}
