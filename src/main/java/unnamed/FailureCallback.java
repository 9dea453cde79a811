/*
 * Queue entry that schedules a FailureRunnable only when the task completed with an exception.
 */
package unnamed;

import java.util.concurrent.Executor;

final class FailureCallback<TResult>
        implements TaskCallback<TResult> {
    final Object lock = new Object();
    private final Executor executor;
    OnFailureListener listener;

    public FailureCallback(Executor executor, OnFailureListener onFailureListener) {
        this.executor = executor;
        this.listener = onFailureListener;
    }

    @Override
    public final void dispatch(Task2<TResult> task) {
        // Tasks are dispatched only after completion, so a task that is neither successful nor
        // canceled holds an exception. Canceled tasks are skipped here.
        if (!(task.isSuccessful() || task.isCanceled())) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new FailureRunnable(this, task));
        }
    }
}
