/*
 * Runnable that updates a user-property record's entry from an AppRecord through the host's
 * runner, calling checkReady first each time it runs.
 */
package unnamed;

/**
 * Task to update an entry for a record.
 */
final class EntryUpdateTask implements Runnable {

    private final TaskHost host;
    private final UserPropertyRecord bucket;
    private final AppRecord record;

    EntryUpdateTask(TaskHost host, UserPropertyRecord bucket, AppRecord record) {
        this.host = host;
        this.bucket = bucket;
        this.record = record;
    }

    @Override
    public final void run() {
        host.runner.checkReady();
        host.runner.updateEntry(bucket, record);
    }
}
