/*
 * Asks the manager's session strategy to flush stored events, logging and swallowing any
 * exception. The strategy is read when the task runs, not when it is built.
 */
package unnamed;

import io.fabric.sdk.android.Logger;

final class FlushEventsTask implements Runnable {
    final SessionEventManager manager;

    FlushEventsTask(SessionEventManager sessionEventManager) {
        this.manager = sessionEventManager;
    }

    @Override
    public final void run() {
        try {
            manager.sessionStrategy.flushEvents();
        } catch (Exception e) {
            Logger.logFailure();
        }
    }
}
