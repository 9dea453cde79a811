/*
 * Runnable that passes its stored Coordinates and record to the runner's dispatch, after the
 * readiness check, each time it runs.
 */
package unnamed;

/**
 * Task to dispatch a record.
 */
final class DispatchTask2 implements Runnable {

    private final TaskHost host;
    private final Coordinates store;
    private final AppRecord record;

    DispatchTask2(TaskHost host, Coordinates store, AppRecord record) {
        this.host = host;
        this.store = store;
        this.record = record;
    }

    @Override
    public final void run() {
        host.runner.checkReady();
        host.runner.dispatch(store, record);
    }
}
