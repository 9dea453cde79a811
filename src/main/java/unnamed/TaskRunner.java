/*
 * Wraps an ExecutorService so that submission failures and task exceptions are logged instead of
 * thrown. Each method returns null when the executor rejects the task; submitAndGet also blocks
 * for the result, and the two wrappers catch any Exception inside the task, so the returned Future
 * completes normally.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import io.fabric.sdk.android.Logger;

final class TaskRunner {
    private final ExecutorService executor;

    public TaskRunner(ExecutorService executor) {
        this.executor = executor;
    }

    final <T> T submitAndGet(final Callable<T> task) {
        try {
            // On the main looper thread the wait is capped at four seconds, and elsewhere it
            // blocks until done. A timeout, an interruption or a task failure all give null, and
            // the task is not cancelled.
            return Looper.getMainLooper() == Looper.myLooper() ? this.executor.submit(task).get(4, TimeUnit.SECONDS) : this.executor.submit(task).get();
        } catch (RejectedExecutionException e) {
            Logger.log();
            return null;
        } catch (Exception e) {
            Logger.log();
            return null;
        }
    }

    final Future<?> submitQuietly(final Runnable task) {
        try {
            return this.executor.submit(new Runnable() {
                @Override
                public final void run() {
                    try {
                        task.run();
                    } catch (Exception e) {
                        Logger.log();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Logger.log();
            return null;
        }
    }

    final <T> Future<T> submitCallable(final Callable<T> task) {
        try {
            return this.executor.submit(new Callable<T>() {
                @Override
                public final T call() throws Exception {
                    try {
                        return task.call();
                    } catch (Exception e) {
                        Logger.log();
                        // A failing task yields a null result, which a caller cannot tell apart
                        // from a task that returned null.
                        return null;
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Logger.log();
            return null;
        }
    }
}
