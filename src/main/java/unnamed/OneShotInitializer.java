/*
 * Guards a component's one-time setup: initialize or forceInitialize can succeed once, and
 * ensureInitialized throws until one has. Construction bumps the host's component count.
 */
package unnamed;

/**
 * Base for components that initialize exactly once.
 */
abstract class OneShotInitializer extends BaseDelegate {

    private boolean initialized;

    OneShotInitializer(AnalyticsContext host) {
        super(host);
        host.componentCount++;
    }

    protected abstract boolean canInitialize();

    protected void onInitialize() {
    }

    final boolean isInitialized() {
        if (initialized) return true;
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
        // Only marked as initialized here when canInitialize() returns false
        if (!canInitialize()) {
            // When canInitialize returns true nothing is marked, so initialize can be called again
            // later without throwing.
            host.markInitialized();
            initialized = true;
        }
    }

    public final void forceInitialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Unlike initialize, always runs the onInitialize hook and marks both host and component,
        // whatever canInitialize would say.
        onInitialize();
        host.markInitialized();
        initialized = true;
    }
}
