/*
 * CachingLoader that stores its value in one field, so once loaded, later loads reuse it.
 */
package unnamed;

public final class MemoryLoader<T> extends CachingLoader<T> {

    private T value;

    public MemoryLoader() {
        this((byte) 0);
    }

    private MemoryLoader(byte ignored) {
    }

    @Override
    protected final T getCachedValue() {
        return value;
    }

    @Override
    protected final void setCachedValue(T value) {
        this.value = value;
    }
}
