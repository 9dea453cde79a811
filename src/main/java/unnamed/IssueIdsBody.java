package unnamed;

import java.util.List;

/**
 * Request body listing issue ids under the "issues" key.
 */
public final class IssueIdsBody {
    @FieldName(value = "issues") @Persisted public List<Long> issues;
}
