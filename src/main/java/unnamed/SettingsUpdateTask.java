/*
 * Passes app settings and a token to the strategy the manager holds when the task runs. A
 * NoOpSessionStorage ignores them, and any exception is logged.
 */
package unnamed;

import io.fabric.sdk.android.Logger;

final class SettingsUpdateTask implements Runnable {
    final SessionEventManager manager;
    final AppSettingsData settings;
    final String token;

    SettingsUpdateTask(SessionEventManager sessionEventManager, AppSettingsData appSettingsData, String token) {
        this.manager = sessionEventManager;
        this.settings = appSettingsData;
        this.token = token;
    }

    @Override
    public final void run() {
        try {
            manager.sessionStrategy.setAppSettings(this.settings, this.token);
        } catch (Exception e) {
            Logger.logFailure();
        }
    }
}
