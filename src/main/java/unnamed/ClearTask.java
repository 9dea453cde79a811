/*
 * Runnable that carries a time fixed at construction and passes it to the owner's onTimestamp when
 * run.
 */
package unnamed;

final class ClearTask implements Runnable {
    private final AdExposureTracker owner;
    private final long time;

    @Override
    public final void run() {
        owner.onTimestamp(time);
    }

    ClearTask(AdExposureTracker owner, long time) {
        this.owner = owner;
        this.time = time;
    }
}
