package unnamed;

import android.content.Context;

/**
 * Produces a value from the given context.
 */
public interface DataSource<T> {
    /** Load T from this source. */
    T load(Context context) throws Exception;
}
