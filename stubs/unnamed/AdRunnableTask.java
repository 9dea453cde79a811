package unnamed;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; not served): a request task that runs unless its request was cancelled.
 */
public final class AdRunnableTask implements Runnable {
    private final AdRequestState state;
    private final Runnable task;

    public AdRunnableTask(AdRequestState state, Runnable task) {
        this.state = state;
        this.task = task;
    }

    @Override
    public void run() {
        if (!state.cancelled) {
            task.run();
        }
    }
}
