package unnamed;

/**
 * Stand-in for the Fabric / Crashlytics SDK's RetryState: the attempts made so far, the backoff and the retry limit.
 */
public final class ConfigSource {
    public final int attempts;
    public final BackoffPolicy backoff;
    public final int limit;

    public ConfigSource(BackoffPolicy backoff, int limit) {
        this(0, backoff, limit);
    }

    public ConfigSource(int attempts, BackoffPolicy backoff, int limit) {
        this.attempts = attempts;
        this.backoff = backoff;
        this.limit = limit;
    }
}
