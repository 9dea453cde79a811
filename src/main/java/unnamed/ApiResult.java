package unnamed;

/**
 * Wrapper holding one value of type T under the JSON key "data".
 */
public final class ApiResult<T> {
    @Persisted
    @JsonField(name = "data")
    public T data;
}
