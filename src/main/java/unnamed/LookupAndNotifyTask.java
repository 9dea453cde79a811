package unnamed;

/**
 * Looks up the record for the entry's name and, when found, notifies with the entry.
 */
final class LookupAndNotifyTask implements Runnable {

    private final TaskHost owner;
    private final ParcelableRecord entry;

    @Override
    public final void run() {
        // checkReady runs before the lookup; when no record matches the entry's name, nothing is
        // notified and no error is raised.
        owner.runner.checkReady();
        TaskRunner2 runner = owner.runner;
        ParcelableRecord entry = this.entry;
        AppRecord match = runner.findRecord(entry.name);
        if (match != null) {
            runner.notifyEntry(entry, match);
        }
    }

    LookupAndNotifyTask(TaskHost owner, ParcelableRecord entry) {
        this.owner = owner;
        this.entry = entry;
    }
}
