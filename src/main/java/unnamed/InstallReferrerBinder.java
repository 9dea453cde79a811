/*
 * Attempts, when run, to bind the host's install referrer connection to the referrer service in
 * the com.android.vending package, logging each outcome. It first requires a non-null connection
 * on the host and that the connection reports itself available. It then stores a new service
 * connection on that shared object and resolves a fixed explicit intent through the
 * PackageManager. It binds only if the first resolved service has a name and belongs to
 * com.android.vending, and the connection is still set and available.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

final class InstallReferrerBinder implements Runnable {
    private final AnalyticsContext host;
    private final MeasurementLogger logger;

    InstallReferrerBinder(AnalyticsContext analyticsContext, MeasurementLogger logger) {
        host = analyticsContext;
        this.logger = logger;
    }

    @Override
    public final void run() {
        // Without a connection object there is nothing to bind, so the run logs an error and
        // stops.
        if (host.referrerConnection == null) {
            logger.error.log("Install Referrer Reporter is null");
            return;
        }
        ReferrerConnection referrerConnection = host.referrerConnection;
        referrerConnection.provider.getSettings().flush();
        if (!referrerConnection.isAvailable()) {
            referrerConnection.provider.getNetwork().info.log("Install Referrer Reporter is not available");
            // Clearing the field drops any service connection left from an earlier run, since no
            // bind happens this time.
            referrerConnection.connection = null;
            return;
        }
        // A fresh service connection is created on each run; the bind call below hands this same
        // stored object to the platform.
        referrerConnection.connection = new ReferrerServiceConnection(referrerConnection, (byte) 0);
        referrerConnection.provider.getNetwork().info.log("Install Referrer Reporter is initializing");
        referrerConnection.provider.getSettings().flush();
        // The explicit component means resolution can only match that one service class in that
        // package.
        Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
        intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
        PackageManager packageManager = referrerConnection.provider.getContext().getPackageManager();
        if (packageManager == null) {
            referrerConnection.provider.getNetwork().warning.log("Failed to obtain Package Manager to verify binding conditions");
            return;
        }
        // A null or empty list means no installed service answers the intent, so binding is
        // skipped.
        List<ResolveInfo> queryIntentServices = packageManager.queryIntentServices(intent, 0);
        if (queryIntentServices == null || queryIntentServices.isEmpty()) {
            referrerConnection.provider.getNetwork().info.log("Play Service for fetching Install Referrer is unavailable on device");
            return;
        }
        // Only the first match is inspected; any further matches are ignored.
        ResolveInfo resolveInfo = queryIntentServices.get(0);
        if (resolveInfo.serviceInfo == null) {
            return;
        }
        String packageName = resolveInfo.serviceInfo.packageName;
        // Only bind when the resolved service belongs to the Play Store.
        if (resolveInfo.serviceInfo.name != null && referrerConnection.connection != null
                && "com.android.vending".equals(packageName) && referrerConnection.isAvailable()) {
            Intent intent2 = new Intent(intent);
            try {
                ServiceBinder.preparePkg();
                // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if needed while
                // the binding lasts; the boolean only says whether the bind request was accepted.
                boolean bindService = ServiceBinder.bindService(referrerConnection.provider.getContext(), intent2, referrerConnection.connection, 1);
                referrerConnection.provider.getNetwork().info.log("Install Referrer Service is", bindService ? "available" : "not available");
                return;
            } catch (Exception e) {
                referrerConnection.provider.getNetwork().error.log("Exception occurred while binding to Install Referrer Service", e.getMessage());
                return;
            }
        }
        // Reached when the service name is null, the stored connection is null, the package
        // differs, or availability was lost after the first check.
        referrerConnection.provider.getNetwork().info.log("Play Store missing or incompatible. Version 8.3.73 or later required");
    }
}
