/*
 * Runnable that removes one keyed entry from a user-property record through the host's runner,
 * calling checkReady first on every run.
 */
package unnamed;

/**
 * Task to remove an entry.
 */
final class EntryRemoveTask implements Runnable {

    private final TaskHost host;
    private final UserPropertyRecord bucket;
    private final String key;

    EntryRemoveTask(TaskHost host, UserPropertyRecord bucket, String key) {
        this.host = host;
        this.bucket = bucket;
        this.key = key;
    }

    @Override
    public final void run() {
        host.runner.checkReady();
        host.runner.removeEntry(bucket, key);
    }
}
