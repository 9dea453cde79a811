/*
 * Defers one record apply: run() hands the record to the owner's runner after its readiness check.
 */
package unnamed;

/**
 * Task to apply a record.
 */
final class ApplyTask implements Runnable {

    private final TaskHost owner;
    private final AppRecord record;

    ApplyTask(TaskHost owner, AppRecord record) {
        this.owner = owner;
        this.record = record;
    }

    @Override
    public final void run() {
        // Called before applyRecord on every run.
        owner.runner.checkReady();
        owner.runner.applyRecord(record);
    }
}
