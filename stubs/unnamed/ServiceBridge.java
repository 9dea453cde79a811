package unnamed;

import android.os.RemoteException;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the client side of the Play services measurement service connection. There is
 * no measurement service here, so no service is ever connected: queries answer empty, events are
 * logged and dropped, and the app instance id comes from the local preferences.
 */
public final class ServiceBridge {

    private final AnalyticsContext host;
    private final Host hostProvider = new Host();
    private final SessionState sessionState = new SessionState();
    private final AppInstanceIds appInstanceIds = new AppInstanceIds();
    MeasurementService service;
    private SessionInfo currentScreen;
    private int pendingTasks;

    ServiceBridge(AnalyticsContext host) {
        this.host = host;
    }

    static void handleTaskTimeout(ServiceBridge bridge) {
        bridge.hostProvider.warningLogger.warn("Tasks have been queued for a long time");
        bridge.pendingTasks = 0;
    }

    Host getHostProvider() {
        return hostProvider;
    }

    SessionState getSessionState() {
        return sessionState;
    }

    AppInstanceIds getAppInstanceIds() {
        return appInstanceIds;
    }

    void onTaskCompleted() {
        if (pendingTasks > 0) {
            pendingTasks--;
        }
    }

    /** Sends a record straight to a connected service. */
    void sendDirect(MeasurementService service, UserPropertyRecord record, AppRecord app) {
        if (service == null || record == null) {
            return;
        }
        try {
            service.addConditionalProperty(record, app);
        } catch (RemoteException e) {
            hostProvider.logger.error("Failed to send to the service", e);
        }
    }

    void setCurrentScreenInfo(SessionInfo screen) {
        currentScreen = screen;
    }

    void purgeCache() {
        currentScreen = null;
        sessionState.appInstanceCache.put(null);
    }

    void fetchAppInstanceId(AtomicReference result) {
        synchronized (result) {
            result.set(host.getConfig().getAppInstanceId());
            result.notify();
        }
    }

    void fetchUserProperties(AtomicReference result, String origin, String name, String value) {
        synchronized (result) {
            result.set(Collections.emptyList());
            result.notify();
        }
    }

    void fetchFilteredUserProperties(AtomicReference result, String origin, String name, String value, boolean includeInternal) {
        synchronized (result) {
            result.set(Collections.emptyList());
            result.notify();
        }
    }

    /** The log channels and event origin of the bridge. */
    static final class Host {
        final MeasurementLog logger = new MeasurementLog(android.util.Log.DEBUG);
        final MeasurementLog warningLogger = new MeasurementLog(android.util.Log.WARN);

        String getEventOrigin() {
            return "app";
        }
    }

    /** The last app instance id the service reported. */
    final class AppInstanceIds {
        void setAppInstanceId(String appInstanceId) {
            MeasurementPreferences config = host.getConfig();
            synchronized (config.lock) {
                config.appInstanceId = appInstanceId;
                config.appInstanceIdTime = config.getLogger().currentTimeMillis();
            }
        }
    }

    static final class SessionState {
        final AppInstanceCache appInstanceCache = new AppInstanceCache();
    }

    static final class AppInstanceCache {
        private volatile String value;

        void put(String value) {
            this.value = value;
        }
    }
}
