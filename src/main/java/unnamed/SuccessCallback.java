/*
 * Queue entry that, for a successful task only, schedules a SuccessRunnable on its executor.
 */
package unnamed;

import java.util.concurrent.Executor;

final class SuccessCallback<TResult>
        implements TaskCallback<TResult> {
    final Object lock = new Object();
    private final Executor executor;
    OnSuccessListener<? super TResult> listener;

    public SuccessCallback(Executor executor,
                           OnSuccessListener<? super TResult> onSuccessListener) {
        this.executor = executor;
        this.listener = onSuccessListener;
    }

    @Override
    public final void dispatch(Task2<TResult> task) {
        // Failed and canceled tasks are skipped, which is what lets SuccessRunnable call getResult
        // without it throwing.
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new SuccessRunnable(this, task));
        }
    }
}
