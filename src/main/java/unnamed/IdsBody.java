package unnamed;

import java.util.List;

/**
 * Request body listing numeric ids under the "ids" key.
 */
public final class IdsBody {
    @FieldName(value = "ids") @Persisted public List<Long> ids;
}
