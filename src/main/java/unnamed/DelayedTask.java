/*
 * Runs a subclass's onTimeout after a delay, posting through one main-looper Handler shared by all
 * instances. schedule cancels any earlier post, stamps scheduledTime and posts a TimeoutRunnable2,
 * which calls onTimeout only while scheduledTime is nonzero, so cancelPending suppresses a queued
 * callback.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.os.Handler;

abstract class DelayedTask {

    /**
     * Lazily created once and shared; volatile so the unlocked check in getHandler sees a finished
     * Handler.
     */
    private static volatile Handler mainHandler;

    private final Runnable timeoutRunnable;
    private final HostProvider services;

    volatile long scheduledTime;

    public final void schedule(long delayMillis) {
        cancelPending();

        // A negative delay only cancels.
        if (delayMillis >= 0) {
            scheduledTime = services.getLogger().currentTimeMillis();
            if (!getHandler().postDelayed(timeoutRunnable, delayMillis)) {
                services.getNetwork().logger.warn("Failed to schedule delayed post. time", delayMillis);
            }
        }
    } // Milliseconds from now in which to dispatch

    DelayedTask(HostProvider services) {
        Preconditions.checkNotNull(services);
        this.services = services;
        timeoutRunnable = new TimeoutRunnable2(this, services);
    }

    private Handler getHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        synchronized (DelayedTask.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(services.getContext().getMainLooper());
            }

            return mainHandler;
        }
    }

    public abstract void onTimeout();

    final void cancelPending() {
        scheduledTime = 0;
        getHandler().removeCallbacks(timeoutRunnable);
    }

    public final boolean isPending() {
        return scheduledTime != 0;
    }

}
