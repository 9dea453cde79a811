package unnamed;

/**
 * Stand-in for the thread checks of the Play services measurement engine; work may run on any
 * thread here.
 */
public final class MeasurementScheduler {

    /**
     * Empty here, unlike the measurement engine's check, which throws IllegalStateException off
     * its worker thread.
     */
    public void checkWorkerThread() {
    }

    public void checkCallerThread() {
    }
}
