/*
 * Base for components that register with the host on construction and are initialized once.
 * initialize marks the component as done only when shouldInitialize returns false; otherwise it
 * leaves it uninitialized. initializeNow always runs onInitialize first. Either call throws once
 * initialization has succeeded.
 */
package unnamed;

abstract class InitializableSession extends SessionWrapper {
    private boolean initialized;

    InitializableSession(AnalyticsContext analytics) {
        super(analytics);
        // Each instance adds one to the host's componentCount, paired with the
        // onComponentInitialized call made when initialization completes.
        this.host.componentCount = this.host.componentCount + 1;
    }

    protected void onInitialize() {
    }

    final boolean isInitialized() {
        if (initialized) {
            return true;
        }
        return false;
    }

    protected final void ensureInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!shouldInitialize()) {
            this.host.onComponentInitialized();
            initialized = true;
        }
    }

    public final void initializeNow() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        this.host.onComponentInitialized();
        initialized = true;
    }

    protected abstract boolean shouldInitialize();
}
