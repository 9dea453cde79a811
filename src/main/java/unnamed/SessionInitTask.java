/*
 * Gathers app, device and advertising details into a SessionData, then builds a file-backed
 * FilesManager. It installs a new ActiveSessionStrategy on the manager in place of the current
 * one. Any exception, including the main-thread check, is logged and leaves the previous strategy
 * untouched.
 */
package unnamed;

import android.os.Build;
import android.os.Looper;

import java.util.Map;
import java.util.UUID;

import io.fabric.sdk.android.Logger;

final class SessionInitTask implements Runnable {
    final SessionEventManager manager;

    SessionInitTask(SessionEventManager sessionEventManager) {
        this.manager = sessionEventManager;
    }

    @Override
    public final void run() {
        try {
            AppDetails appDetails = manager.sessionInfo;
            Map<BuildInfo2.InfoKey, String> infoMap = appDetails.kitInfo.getInfoMap();
            String appId = appDetails.kitInfo.appId;
            String buildVersion = appDetails.kitInfo.getBuildVersion();
            BuildInfo2 kitInfo = appDetails.kitInfo;
            // Stays null unless kitInfo is enabled, SystemChecks.isEmulator returns false for the
            // package name, and advertising info is available; null is then passed into
            // SessionData as is.
            Boolean isLimitAdTrackingEnabled = null;
            if (kitInfo.enabled && !SystemChecks.isEmulator(kitInfo.packageName)) {
                AdvertisingInfo advertisingInfo = kitInfo.getAdvertisingInfo();
                if (advertisingInfo != null) {
                    isLimitAdTrackingEnabled = Boolean.valueOf(advertisingInfo.limitAdTracking);
                }
            }
            String fontToken = infoMap.get(BuildInfo2.InfoKey.FONT_TOKEN);
            String installId = CommonUtils.getAppInstallId(appDetails.context);
            // Joins the normalized release string and the normalized incremental build string with
            // a slash.
            String osVersion = BuildInfo2.normalize(Build.VERSION.RELEASE) + "/" + BuildInfo2.normalize(Build.VERSION.INCREMENTAL);
            String deviceType = BuildInfo2.getDeviceType();
            // A new random UUID each time the task runs, so every initialization gets a distinct
            // session id.
            String sessionIdentifier = UUID.randomUUID().toString();
            String appBundleId = appDetails.identifier;
            String executionId = appDetails.version;
            SessionData sessionData = new SessionData(appId, sessionIdentifier, buildVersion, isLimitAdTrackingEnabled, fontToken, installId, osVersion, deviceType, appBundleId, executionId);
            AnswersFilesContext filesContext = manager.dependencies;
            // Runs after the SessionData is built, so that work still happens on the main thread
            // before the throw, which the catch below only logs.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("AnswersFilesManagerProvider cannot be called on the main thread");
            }
            FilesManager filesManager = new FilesManager(filesContext.context, new EventFactory(), new Clock3(), new QueueFileStore(filesContext.context, filesContext.fileStore.getDirectory(), "session_analytics.tap", "session_analytics_to_send"));
            // The manager is registered as the listener before the strategy that uses this
            // FilesManager is installed.
            filesManager.setListener(manager);
            // Assigned last, so the strategy changes only if every earlier step succeeded.
            manager.sessionStrategy = new ActiveSessionStrategy(manager.kit, manager.context, manager.executor, filesManager, manager.eventSender, sessionData, manager.sessionCallbacks);
        } catch (Exception e) {
            Logger.logFailure();
        }
    }
}
