package unnamed;

/**
 * Stand-in for the Fabric / Crashlytics SDK's SystemCurrentTimeProvider: the system clock.
 */
public final class Clock3 implements Clock2 {
    @Override
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
