package unnamed;

/**
 * Looks up the record for the entry's name and, when found, applies the entry with it.
 */
final class LookupAndApplyTask implements Runnable {

    private final TaskHost owner;
    private final ParcelableRecord entry;

    @Override
    public final void run() {
        // checkReady runs first so that no lookup or apply happens unless the runner is ready; a
        // missing record skips the apply silently.
        owner.runner.checkReady();
        TaskRunner2 runner = owner.runner;
        ParcelableRecord entry = this.entry;
        AppRecord match = runner.findRecord(entry.name);
        if (match != null) {
            runner.applyEntry(entry, match);
        }
    }

    LookupAndApplyTask(TaskHost owner, ParcelableRecord entry) {
        this.owner = owner;
        this.entry = entry;
    }
}
