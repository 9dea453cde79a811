/*
 * Immutable set of five feature switches. The constructor maps each parameter, in order, onto a
 * public final field, dropping the Enabled suffix where the parameter has one.
 */
package unnamed;

/**
 * Flags describing features that should be enabled or disabled
 *
 */
public final class FeatureFlags {
    public final boolean debug;
    public final boolean reportUncaught;
    public final boolean sendCrashes;
    public final boolean logEnabled;
    public final boolean collectLocation;

    public FeatureFlags(boolean debugEnabled, boolean reportUncaughtEnabled, boolean sendCrashesEnabled,
            boolean logEnabled, boolean collectLocationEnabled) {
        this.debug = debugEnabled;
        this.reportUncaught = reportUncaughtEnabled;
        this.sendCrashes = sendCrashesEnabled;
        this.logEnabled = logEnabled;
        this.collectLocation = collectLocationEnabled;
    }
}
