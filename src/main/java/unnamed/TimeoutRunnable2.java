/*
 * Fires a DelayedTask's timeout. On the main thread it reposts itself through
 * services.getSettings(); elsewhere it clears scheduledTime and calls onTimeout only if the task
 * was still pending.
 */
package unnamed;

final class TimeoutRunnable2 implements Runnable {
    private final DelayedTask task;
    private final HostProvider services;

    TimeoutRunnable2(DelayedTask task, HostProvider services) {
        this.task = task;
        this.services = services;
    }

    @Override
    public final void run() {
        if (MainThreadChecker.isOnMainThread()) {
            services.getSettings().post(this);
        } else {
            boolean isPending = this.task.isPending();
            this.task.scheduledTime = 0;
            if (isPending) {
                this.task.onTimeout();
            }
        }
    }
}
