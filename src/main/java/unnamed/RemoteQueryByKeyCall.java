/*
 * Callable that returns the store's queryValues result for the given key, value and tag after the
 * readiness check.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Queries the store's values by key/value pair.
 */
final class RemoteQueryByKeyCall implements Callable {

    private final TaskHost host;
    private final String key;
    private final String value;
    private final String tag;

    RemoteQueryByKeyCall(TaskHost host, String key, String value, String tag) {
        this.host = host;
        this.key = key;
        this.value = value;
        this.tag = tag;
    }

    @Override
    public final Object call() throws Exception {
        host.runner.checkReady();
        // key fills the first slot, which RemoteQueryCall fills with a package name.
        return host.runner.getStore().queryValues(key, value, tag);
    }
}
