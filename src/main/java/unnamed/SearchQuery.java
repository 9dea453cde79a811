package unnamed;

/**
 * Request body with a single string under the "text" key.
 */
public final class SearchQuery {
    @Persisted
    @JsonField(name = "text")
    public String text;
}
