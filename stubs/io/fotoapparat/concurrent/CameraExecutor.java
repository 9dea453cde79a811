// Stand-in for Fotoapparat's CameraExecutor (io.fotoapparat.concurrent), which no registry serves.
package io.fotoapparat.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Runs the camera operations one after another on one background thread. */
public final class CameraExecutor {
    private final ExecutorService thread = Executors.newSingleThreadExecutor();

    /** One camera operation; a cancellable one may be dropped when the camera stops. */
    public static final class Operation<T> {
        final boolean cancellable;
        final Callable<T> task;

        public Operation(boolean cancellable, Callable<T> task) {
            this.cancellable = cancellable;
            this.task = task;
        }

        public Operation(Callable<T> task) {
            this(false, task);
        }
    }

    /**
     * The cancellable flag is ignored and nothing ever drops a queued operation, unlike
     * Fotoapparat's executor.
     */
    public <T> Future<T> execute(Operation<T> operation) {
        return thread.submit(operation.task);
    }
}
