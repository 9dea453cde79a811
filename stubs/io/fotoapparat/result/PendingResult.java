// Stand-in for Fotoapparat's PendingResult (io.fotoapparat.result.PendingResult), which no registry
// serves.
package io.fotoapparat.result;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;
import java.util.function.Function;

import io.fotoapparat.Logger;

/** A camera result still being made; callbacks get it on the main looper. */
public class PendingResult<T> {
    private static final Executor WAITER = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static final Companion Companion = new Companion();

    private final Future<T> future;
    private final Logger logger;

    PendingResult(Future<T> future, Logger logger) {
        this.future = future;
        this.logger = logger;
    }

    public static final class Companion {
        private Companion() {
        }

        public <T> PendingResult<T> fromFuture(Future<T> future, Logger logger) {
            return new PendingResult<>(future, logger);
        }
    }

    /** Waits for the value; a failure gives null. */
    T await() {
        try {
            return future.get();
        } catch (InterruptedException | ExecutionException e) {
            logger.log("Camera result failed: " + Log.getStackTraceString(e));
            return null;
        }
    }

    /** A result made from this one by the function, off the main thread. */
    <R> PendingResult<R> transform(Function<T, R> function) {
        FutureTask<R> task = new FutureTask<>(() -> {
            T value = await();
            return value != null ? function.apply(value) : null;
        });
        WAITER.execute(task);
        return new PendingResult<>(task, logger);
    }

    /** Calls back with the value, or with null when it could not be made. */
    public void whenDone(Consumer<T> callback) {
        WAITER.execute(() -> {
            T value = await();
            MAIN.post(() -> callback.accept(value));
        });
    }

    /** Calls back only when there is a value. */
    public void whenAvailable(Function<T, UnitResult> callback) {
        WAITER.execute(() -> {
            T value = await();
            if (value != null) {
                MAIN.post(() -> callback.apply(value));
            }
        });
    }
}
