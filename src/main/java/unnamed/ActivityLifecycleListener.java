/*
 * Records start, resume, pause and stop of each activity through the EventRecorder and drives the
 * shared DelayedCallbackScheduler state. A pause schedules a 5000 ms timeout that notifies every
 * registered listener, and a later resume cancels it. The paused flag keeps repeated pauses from
 * scheduling more than one timeout. The pendingFuture slot lets a resume cancel whichever timeout
 * is outstanding.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import io.fabric.sdk.android.Logger;

final class ActivityLifecycleListener extends ActivityLifecycleManager.Callbacks {
    private final EventRecorder eventRecorder;
    private final DelayedCallbackScheduler sessionMonitor;

    public ActivityLifecycleListener(EventRecorder eventRecorder, DelayedCallbackScheduler delayedCallbackScheduler) {
        this.eventRecorder = eventRecorder;
        this.sessionMonitor = delayedCallbackScheduler;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.eventRecorder.record(activity, SessionEvent.Stage.START);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.eventRecorder.record(activity, SessionEvent.Stage.RESUME);
        DelayedCallbackScheduler sessionMonitor = this.sessionMonitor;
        sessionMonitor.paused = false;
        // getAndSet(null) empties the slot atomically, so a later pause can store a new future.
        // cancel(false) does not interrupt a callback that is already running.
        ScheduledFuture andSet = sessionMonitor.pendingFuture.getAndSet(null);
        if (andSet != null) {
            andSet.cancel(false);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        this.eventRecorder.record(activity, SessionEvent.Stage.PAUSE);
        final DelayedCallbackScheduler sessionMonitor = this.sessionMonitor;
        // The scheduler starts with paused true, so a pause that arrives before any resume
        // schedules nothing.
        if (sessionMonitor.enabled && !sessionMonitor.paused) {
            sessionMonitor.paused = true;
            try {
                sessionMonitor.pendingFuture.compareAndSet(null, sessionMonitor.scheduler.schedule(new Runnable() {
                    @Override
                    public final void run() {
                        // The slot is cleared before listeners run, so a resume after the timeout
                        // has nothing to cancel.
                        sessionMonitor.pendingFuture.set(null);
                        for (DelayedCallbackScheduler.Listener onTimeout : sessionMonitor.listeners) {
                            onTimeout.onTimeout();
                        }
                    }
                }, 5000L, TimeUnit.MILLISECONDS));
            } catch (RejectedExecutionException e) {
                // If the executor rejects the task, paused stays true, so no later pause retries
                // until a resume clears it.
                Logger.logFailure();
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        this.eventRecorder.record(activity, SessionEvent.Stage.STOP);
    }

    @Override
    public final void onActivityCreated(Activity activity) {
    }
}
