package unnamed;

/**
 * Stand-in for the Fabric / Crashlytics SDK's Backoff: the delay before a given retry attempt, in milliseconds.
 */
public interface BackoffPolicy {
    long delayForAttempt(int attempt);
}
