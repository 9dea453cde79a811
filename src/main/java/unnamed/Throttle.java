/*
 * Lets tryAcquire succeed at most once per 30000 ms across threads: a success at time 1000 makes
 * calls return false until 31000.
 */
package unnamed;

public final class Throttle {
    private final Object lock = new Object();
    /**
     * Long.MIN_VALUE plus the interval stays below any clock reading, so the first call succeeds.
     */
    private long lastTimeMillis = Long.MIN_VALUE;
    private final long intervalMillis = Math.round(30000.0);

    public final boolean tryAcquire() {
        synchronized (lock) {
            long j = System.currentTimeMillis();
            if (lastTimeMillis + intervalMillis > j)
                return false;
            lastTimeMillis = j;
            return true;
        }
    }
}
