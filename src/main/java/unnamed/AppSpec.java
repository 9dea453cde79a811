/*
 * Immutable record naming an app by id, name, version, build id and package, with an enabled
 * switch and an ExpiryInfo; its fields are public and final, and the constructor validates
 * nothing.
 */
package unnamed;

public final class AppSpec {
    public final String appId;
    public final String appName;
    public final String appVersion;
    public final String buildId;
    public final String packageName;
    public final boolean enabled;
    public final ExpiryInfo expiry;

    public AppSpec(
             String appId,
             String appName,
             String appVersion,
             String buildId,
             String packageName,
             boolean enabled,
            ExpiryInfo expiry) {
        this.appId = appId;
        this.appName = appName;
        this.appVersion = appVersion;
        this.buildId = buildId;
        this.packageName = packageName;
        this.enabled = enabled;
        this.expiry = expiry;
    }
}
