package unnamed;

/**
 * Stand-in for the Fabric / Crashlytics SDK's CurrentTimeProvider.
 */
public interface Clock2 {
    long getCurrentTimeMillis();
}
