package unnamed;

import android.content.Context;

/**
 * Source of a value that may be served from a cache.
 */
public interface Loader<T> {

    /** Load T, possibly from a cache if available */
    T load(Context context, DataSource<T> dataSource) throws Exception;
}
