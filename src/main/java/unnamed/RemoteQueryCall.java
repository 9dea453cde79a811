/*
 * Callable that returns queryValues from the runner's store, using the record's packageName as the
 * first argument, after the readiness check.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Queries the store's values for the record's package name.
 */
final class RemoteQueryCall implements Callable {

    private final TaskHost host;
    private final AppRecord record;
    private final String key;
    private final String tag;

    RemoteQueryCall(TaskHost host, AppRecord record, String key, String tag) {
        this.host = host;
        this.record = record;
        this.key = key;
        this.tag = tag;
    }

    @Override
    public final Object call() throws Exception {
        host.runner.checkReady();
        // packageName is read when call() runs, not at construction.
        return host.runner.getStore().queryValues(record.packageName, key, tag);
    }
}
