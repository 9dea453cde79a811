/*
 * Runnable that hands its Coordinates and record to the runner's submit, calling checkReady first
 * each time it runs.
 */
package unnamed;

/**
 * Task to submit a record.
 */
final class SubmitTask implements Runnable {

    private final TaskHost host;
    private final Coordinates store;
    private final AppRecord record;

    SubmitTask(TaskHost host, Coordinates store, AppRecord record) {
        this.host = host;
        this.store = store;
        this.record = record;
    }

    @Override
    public final void run() {
        host.runner.checkReady();
        host.runner.submit(store, record);
    }
}
