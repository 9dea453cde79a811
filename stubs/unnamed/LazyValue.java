package unnamed;

/**
 * Stand-in for the Fabric / Crashlytics SDK's ValueCache: a value computed on first use.
 */
public abstract class LazyValue {
    private final boolean cached;
    private String value;
    private boolean resolved;

    protected LazyValue(boolean cached, String value, Object unused) {
        this.cached = cached;
        this.value = value;
        this.resolved = value != null;
    }

    abstract String getValue();

    public final synchronized String get() {
        if (!resolved || !cached) {
            value = getValue();
            resolved = true;
        }
        return value;
    }
}
