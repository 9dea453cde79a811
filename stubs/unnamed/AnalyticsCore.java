package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;

/**
 * Stand-in for the client-side core of the Play services measurement engine. The engine is not
 * rebuilt: events and properties are checked for a name, logged and dropped, the enabled flag is
 * kept, and the app instance id comes from the local preferences.
 */
public final class AnalyticsCore {

    private final AnalyticsContext context;
    final Host host;
    boolean measurementEnabled = true;
    private final AppInfo appInfo;

    AnalyticsCore(AnalyticsContext context) {
        this.context = context;
        this.host = new Host();
        this.appInfo = new AppInfo(context.getContext().getPackageName());
    }

    static void access$1100(AnalyticsCore core, boolean enabled) {
        core.measurementEnabled = enabled;
        core.getConfig().setMeasurementEnabled(enabled);
    }

    static void access$1900(AnalyticsCore core, AppMeasurement.ConditionalUserProperty property) {
        core.getNetwork().debugLogger.log("Setting conditional user property", property.mName);
    }

    static void access$2000(AnalyticsCore core, AppMeasurement.ConditionalUserProperty property) {
        core.getNetwork().debugLogger.log("Clearing conditional user property", property.mName);
    }

    AnalyticsCore getAnalytics() {
        return this;
    }

    AppInfo getAppInfo() {
        return appInfo;
    }

    MeasurementPreferences getConfig() {
        return context.getConfig();
    }

    ConfigStore getState() {
        return context.state;
    }

    ServiceBridge getDispatcher() {
        return context.getServiceBridge();
    }

    EngagementTracker getEngagementTracker() {
        AnalyticsContext.verifyComponent(context.engagementTracker);
        return context.engagementTracker;
    }

    MeasurementLogger getLogger() {
        return context.getLogger();
    }

    Network getNetwork() {
        return context.getNetwork();
    }

    Settings getSettings() {
        return context.getSettings();
    }

    void ensureInitialized() {
    }

    void flush() {
    }

    void logEvent(String origin, String name, Bundle params) {
        logEventInternal(origin, name, getLogger().currentTimeMillis(), params, true, false, false, null);
    }

    void logSessionEvent(String origin, String name, Bundle params) {
        logEventInternal(origin, name, getLogger().currentTimeMillis(), params, false, true, false, null);
    }

    void logEventInternal(String origin, String name, long timestamp, Bundle params, boolean addToSession,
            boolean isInternal, boolean forceUpload, String previousName) {
        if (!measurementEnabled || name == null) {
            return;
        }
        getNetwork().debugLogger.log("Logging event (FE)", origin, name, timestamp, params);
    }

    /** The app instance id, once known; waits for it at most the given time. */
    String waitForAppInstanceId(long timeoutMillis) {
        return getConfig().getAppInstanceId();
    }

    /** The id of the measured app. */
    static final class AppInfo {
        private final String appId;

        AppInfo(String appId) {
            this.appId = appId;
        }

        String getAppId() {
            return appId;
        }
    }

    /** The service side that answers property queries. */
    final class Host {
        ServiceBridge getDispatcher() {
            return context.getServiceBridge();
        }

        /** Whether measurement was switched off by default in the app's manifest. */
        boolean getCache() {
            return !measurementEnabled;
        }
    }
}
