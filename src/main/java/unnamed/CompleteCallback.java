/*
 * Queue entry that, for any completed outcome, schedules a CompleteRunnable on its executor to
 * pass the task to an OnCompleteListener.
 */
package unnamed;

import java.util.concurrent.Executor;

final class CompleteCallback<TResult>
        implements TaskCallback<TResult> {
    final Object lock = new Object();
    private final Executor executor;
    OnCompleteListener<TResult> listener;

    public CompleteCallback(Executor executor,
                            OnCompleteListener<TResult> onCompleteListener) {
        this.executor = executor;
        this.listener = onCompleteListener;
    }

    @Override
    public final void dispatch(Task2<TResult> task) {
        // The listener is checked under lock here, and CompleteRunnable checks it again under the
        // same lock when it runs.
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new CompleteRunnable(this, task));
    }
}
