package unnamed;

/**
 * Wraps a ListResult of DataItem under the "data" key.
 */
public final class DataResponse {
    @FieldName(value = "data") @Persisted public ListResult<DataItem> data;
}
