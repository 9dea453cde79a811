/*
 * Immutable record of an app's settings, from its version code and SDK levels to switches for
 * crash reporting, analytics and reporting on launch, along with a sample rate.
 */
package unnamed;

/**
 * Wraps relevant details of an app
 *
 */
public final class AppSettingsData {
    public final String name;
    public final int versionCode;
    public final int minSdk;
    public final int targetSdk;
    public final int iconResId;
    public final boolean debuggable;
    public final boolean enabled;
    public final boolean crashReportingEnabled;
    public final boolean analyticsEnabled;
    public final int sampleRate;
    public final boolean reportOnLaunch;

    /**
     * Each argument is stored as given with no range checks, so sampleRate, the SDK levels and
     * iconResId hold whatever the caller passes, including zero or negative values.
     */
    public AppSettingsData(
             String name,
             int versionCode,
             int minSdk,
             int targetSdk,
             int iconResId,
             boolean debuggable,
             boolean enabled,
             boolean crashReportingEnabled,
             boolean analyticsEnabled,
             int sampleRate,
             boolean reportOnLaunch) {
        this.name = name;
        this.versionCode = versionCode;
        this.minSdk = minSdk;
        this.targetSdk = targetSdk;
        this.iconResId = iconResId;
        this.debuggable = debuggable;
        this.enabled = enabled;
        this.crashReportingEnabled = crashReportingEnabled;
        this.analyticsEnabled = analyticsEnabled;
        this.sampleRate = sampleRate;
        this.reportOnLaunch = reportOnLaunch;
    }
}
