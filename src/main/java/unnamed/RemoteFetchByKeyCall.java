/*
 * Callable that returns the store's queryEntries result for the given key, value and tag after the
 * readiness check.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Queries the store's entries by key/value pair.
 */
final class RemoteFetchByKeyCall implements Callable {

    private final TaskHost host;
    private final String key;
    private final String value;
    private final String tag;

    RemoteFetchByKeyCall(TaskHost host, String key, String value, String tag) {
        this.host = host;
        this.key = key;
        this.value = value;
        this.tag = tag;
    }

    @Override
    public final Object call() throws Exception {
        host.runner.checkReady();
        // key fills the first slot, which RemoteFetchCall fills with a package name.
        return host.runner.getStore().queryEntries(key, value, tag);
    }
}
