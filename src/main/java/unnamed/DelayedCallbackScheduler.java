/*
 * Holds the state shared between activity pause and resume: the executor, the single pending
 * timeout future, the listeners to notify, and the enabled and paused flags.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicReference;

final class DelayedCallbackScheduler {
    final List<Listener> listeners = new ArrayList<>();
    volatile boolean enabled = true;
    final AtomicReference<ScheduledFuture<?>> pendingFuture = new AtomicReference<>();
    /**
     * Starts true, so no timeout is armed until a resume has been seen.
     */
    boolean paused = true;
    final ScheduledExecutorService scheduler;

    public interface Listener {
        void onTimeout();
    }

    public DelayedCallbackScheduler(ScheduledExecutorService scheduledExecutorService) {
        this.scheduler = scheduledExecutorService;
    }
}
