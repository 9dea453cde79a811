package unnamed;

/**
 * Same JSON keys as PageQuery: a page number and a name.
 */
public final class PageRequest {
    @Persisted
    @JsonField(name = "page")
    public long page;
    @Persisted
    @JsonField(name = "name")
    public String name;
}
