/*
 * Queue entry that reacts only to a canceled task, scheduling a CanceledRunnable on its executor
 * to call the CancelListener.
 */
package unnamed;

import java.util.concurrent.Executor;

final class CanceledCallback<TResult>
        implements TaskCallback<TResult> {
    final Object lock = new Object();
    private final Executor executor;
    CancelListener listener;

    public CanceledCallback(Executor executor, CancelListener cancelListener) {
        this.executor = executor;
        this.listener = cancelListener;
    }

    @Override
    public final void dispatch(Task2<TResult> task) {
        // Successful and failed tasks are ignored, and a null listener means nothing is scheduled.
        if (task.isCanceled()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new CanceledRunnable(this));
        }
    }
}
