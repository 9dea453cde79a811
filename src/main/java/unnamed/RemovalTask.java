/*
 * Runnable that removes the stored record through the owner's runner, calling checkReady first on
 * every run.
 */
package unnamed;

/**
 * Task to remove a record.
 */
final class RemovalTask implements Runnable {

    private final TaskHost owner;
    private final AppRecord record;

    RemovalTask(TaskHost owner, AppRecord record) {
        this.owner = owner;
        this.record = record;
    }

    @Override
    public final void run() {
        owner.runner.checkReady();
        owner.runner.removeRecord(record);
    }
}
