/*
 * Identifies an API plus its options so the pair can serve as a map key.
 */
package unnamed;

import java.util.Arrays;

public final class ApiKey<O extends Api.ApiOptions> {
    private final boolean disabled;
    public final Api<O> api;
    private final O options;
    private final int hash;

    public ApiKey(Api<O> api, O options) {
        this.disabled = false;
        this.api = api;
        this.options = options;
        // The hash is computed once here, so later hashCode calls return this stored value.
        this.hash = Arrays.hashCode(new Object[]{this.api, this.options});
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof ApiKey)) {
            return false;
        } else {
            ApiKey<?> otherKey = (ApiKey<?>) object;
            // Equality needs both keys' disabled flags to be false and both api and options to
            // match under ObjectUtils.equal.
            return !disabled
                            && !otherKey.disabled
                            && ObjectUtils.equal(this.api, otherKey.api)
                            && ObjectUtils.equal(this.options, otherKey.options);
        }
    }
}
