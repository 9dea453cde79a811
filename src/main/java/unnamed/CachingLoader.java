package unnamed;

import android.content.Context;

/**
 * Loads a value once and then serves it from the cache; load is synchronized so concurrent callers
 * do not load twice.
 */
public abstract class CachingLoader<T> implements Loader<T> {

    /** Loader to call when the cached value is absent; the data source is called directly when null. */
    private final Loader<T> delegate = null;

    @Override
    public final synchronized T load(Context context, DataSource<T> dataSource) throws Exception {
        T value = getCachedValue();
        if (value == null) {
            value = delegate != null ? delegate.load(context, dataSource) : dataSource.load(context);
            // A null load result is rejected rather than cached, so an absent value is retried on
            // the next call.
            if (value == null) {
                throw new NullPointerException();
            }
            setCachedValue(value);
        }
        return value;
    }

    /** @return the cached value */
    protected abstract T getCachedValue();

    /** Set the cached value. */
    protected abstract void setCachedValue(T value);
}
