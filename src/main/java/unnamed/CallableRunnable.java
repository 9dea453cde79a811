/*
 * Runs a Callable and completes a CompletableTask with the value it returns, or with the Exception
 * it throws.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableRunnable
        implements Runnable {
    private final CompletableTask task;
    private final Callable callable;

    public CallableRunnable(CompletableTask task,
                            Callable callable) {
        this.task = task;
        this.callable = callable;
    }

    @Override
    public final void run() {
        // Errors are not caught, so they escape run and leave the task incomplete.
        try {
            task.setResult(callable.call());
        } catch (Exception exception) {
            task.setException(exception);
        }
    }
}
