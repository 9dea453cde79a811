/*
 * Immutable record of seven limits, from cache age and retry counts to a timeout, batch size,
 * entry cap and a flag; the constructor copies each argument into its field unchanged.
 */
package unnamed;

public final class SettingsLimits {
    public final int maxCacheAge;
    public final int retryCount;
    public final int timeout;
    public final int maxRetries;
    public final int batchSize;
    public final boolean flag;
    public final int maxEntries;

    public SettingsLimits(
             int maxCacheAge,
             int retryCount,
             int timeout,
             int maxRetries,
             int batchSize,
             boolean flag,
             int maxEntries) {
        this.maxCacheAge = maxCacheAge;
        this.retryCount = retryCount;
        this.timeout = timeout;
        this.maxRetries = maxRetries;
        this.batchSize = batchSize;
        this.flag = flag;
        this.maxEntries = maxEntries;
    }
}
