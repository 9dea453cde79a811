/*
 * Callable that returns the bytes for one key within a user-property record, fetched through the
 * host's runner after its readiness check.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Call that fetches bytes for an entry.
 */
final class ByteFetchCall implements Callable<byte[]> {

    private final TaskHost host;
    private final UserPropertyRecord bucket;
    private final String key;

    ByteFetchCall(TaskHost host, UserPropertyRecord bucket, String key) {
        this.host = host;
        this.bucket = bucket;
        this.key = key;
    }

    @Override
    public final byte[] call() throws Exception {
        // Runs before the fetch on each call.
        host.runner.checkReady();
        return host.runner.fetchEntryBytes(bucket, key);
    }
}
