/*
 * A component with a one-time initialize step that is counted in its owning task runner.
 * Construction bumps componentCount, and a completed initialize bumps initCount.
 */
package unnamed;

abstract class InitializableComponent extends ScheduledComponent {
    private boolean initialized;

    InitializableComponent(TaskRunner2 taskRunner2) {
        super(taskRunner2);
        this.owner.componentCount++;
    }

    protected abstract boolean onInitialize();

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // If onInitialize throws, neither the count nor the flag changes, so initialize can be
        // called again.
        this.onInitialize();
        this.owner.initCount++;
        this.initialized = true;
    }

    protected final void checkInitialized() {
        if (!this.isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    final boolean isInitialized() {
        boolean bl;
        if (this.initialized) {
            bl = true;
        } else {
            bl = false;
        }
        return bl;
    }
}
