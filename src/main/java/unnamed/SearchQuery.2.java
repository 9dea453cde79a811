package unnamed;

/**
 * Wraps a single search query string for serialization.
 */
public final class SearchQuery {
    @FieldName(value = "query") @Persisted public String query;
}
