package unnamed;

/**
 * Same JSON keys as PageRequest: a page number and a name.
 */
public final class PageQuery {
    @Persisted
    @JsonField(name = "page")
    public long page;
    @Persisted
    @JsonField(name = "name")
    public String name;
}
