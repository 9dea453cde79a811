/*
 * Base class for components bound to one task runner. It passes the runner's context to its
 * superclass and forwards data store, preferences and runtime state lookups to that runner.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

class ScheduledComponent extends BaseDelegate implements HostProvider {
    protected final TaskRunner2 owner;

    ScheduledComponent(TaskRunner2 taskRunner) {
        super(taskRunner.context);
        Preconditions.checkNotNull(taskRunner);
        this.owner = taskRunner;
    }

    public MeasurementDatabase getDataStore() {
        return this.owner.getDataStore();
    }

    public Preferences getPrefs() {
        return this.owner.getPrefs();
    }

    public RuntimeState getRuntimeState() {
        return this.owner.getRuntimeState();
    }
}
