package unnamed;

/**
 * Stand-in for the Fabric / Crashlytics SDK's Answers SessionEventMetadata: what every event of a session carries.
 */
public final class SessionData {
    public final String appId;
    public final String sessionId;
    public final String buildVersion;
    public final Boolean limitAdTrackingEnabled;
    public final String fontToken;
    public final String installId;
    public final String osVersion;
    public final String deviceModel;
    public final String appBundleId;
    public final String executionId;

    public SessionData(String appId, String sessionId, String buildVersion, Boolean limitAdTrackingEnabled,
                       String fontToken, String installId, String osVersion, String deviceModel,
                       String appBundleId, String executionId) {
        this.appId = appId;
        this.sessionId = sessionId;
        this.buildVersion = buildVersion;
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        this.fontToken = fontToken;
        this.installId = installId;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.appBundleId = appBundleId;
        this.executionId = executionId;
    }
}
