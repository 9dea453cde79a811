/*
 * Callable that asks the runner's store to load by the record's packageName, after the readiness
 * check, and returns the result untyped.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Call that loads a record by name.
 */
final class LoadCall implements Callable {

    private final TaskHost owner;
    private final AppRecord record;

    LoadCall(TaskHost owner, AppRecord record) {
        this.owner = owner;
        this.record = record;
    }

    @Override
    public final Object call() throws Exception {
        owner.runner.checkReady();
        return owner.runner.getStore().loadRecord(record.packageName);
    }
}
