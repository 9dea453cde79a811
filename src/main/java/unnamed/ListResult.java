package unnamed;

import java.util.List;

/**
 * Wrapper holding a list read under the JSON key "data".
 */
public final class ListResult<T> {
    @Persisted
    @JsonField(name = "data")
    public List<T> data;

    public List<T> getData() {
        return data;
    }

}
