/*
 * Routes every session operation through one ScheduledExecutorService. Public methods wrap the
 * strategy call in a Runnable and submit it; enqueue can also block until that Runnable finishes.
 * The strategy field starts as a no-op, SessionInitTask replaces it, and resetSession returns it
 * to a no-op. Each task catches and logs its own exceptions, so callers never see a failure.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

import io.fabric.sdk.android.Logger;

public final class SessionEventManager implements SessionEvents {
    /**
     * Every use of this field inside this class happens in a submitted Runnable; other tasks
     * replace it through the manager.
     */
    SessionStrategy sessionStrategy;
    final Kit kit;
    final Context context;
    final AnswersFilesContext dependencies;
    final AppDetails sessionInfo;
    final CacheStore eventSender;
    final ScheduledExecutorService executor;
    final AnalyticsContext2 sessionCallbacks;

    public SessionEventManager(Kit kit, Context context, AnswersFilesContext dependencies, AppDetails sessionInfo, CacheStore eventSender, ScheduledExecutorService scheduledExecutorService, AnalyticsContext2 sessionCallbacks) {
        this.sessionStrategy = new NoOpSessionStorage();
        this.kit = kit;
        this.context = context;
        this.dependencies = dependencies;
        this.sessionInfo = sessionInfo;
        this.eventSender = eventSender;
        this.executor = scheduledExecutorService;
        this.sessionCallbacks = sessionCallbacks;
    }

    public final void resetSession() {
        submit(new Runnable() {
            @Override
            public final void run() {
                try {
                    // The no-op is installed before dispose runs, so an exception from dispose
                    // still leaves the reset in effect.
                    SessionStrategy oldSessionStrategy = sessionStrategy;
                    sessionStrategy = new NoOpSessionStorage();
                    oldSessionStrategy.dispose();
                } catch (Exception e) {
                    Logger.logFailure();
                }
            }
        });
    }

    @Override
    public final void sendEvents() {
        submit(new Runnable() {
            @Override
            public final void run() {
                try {
                    sessionStrategy.sendEvents();
                } catch (Exception e) {
                    Logger.logFailure();
                }
            }
        });
    }

    /**
     * flushEvents runs in the same task right after processEvent, so the flush includes this
     * event. With synchronously true, the caller blocks until both have finished.
     */
    public final void enqueue(final SessionEvent.Event event, boolean synchronously, final boolean flush) {
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                try {
                    sessionStrategy.processEvent(event);
                    if (flush) {
                        sessionStrategy.flushEvents();
                    }
                } catch (Exception e) {
                    Logger.logFailure();
                }
            }
        };
        if (synchronously) {
            submitAndWait(task);
        } else {
            submit(task);
        }
    }

    /**
     * The task catches its own exceptions, so a failure here comes from rejection or an
     * interrupted wait; it is logged and the caller continues.
     */
    private void submitAndWait(Runnable runnable) {
        try {
            executor.submit(runnable).get();
        } catch (Exception e) {
            Logger.logFailure();
        }
    }

    /**
     * If the executor rejects the task, for example after shutdown, the work is dropped and only
     * logged.
     */
    final void submit(Runnable runnable) {
        try {
            executor.submit(runnable);
        } catch (Exception e) {
            Logger.logFailure();
        }
    }
}
