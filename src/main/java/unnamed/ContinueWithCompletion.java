/*
 * TaskCallback that, when dispatched with a finished task, schedules a ContinueWithRunnable on its
 * executor. That runnable reads the package-private continuation and task fields to compute the
 * result and deliver it.
 */
package unnamed;

import java.util.concurrent.Executor;

final class ContinueWithCompletion<TResult, TContinuationResult> implements TaskCallback<TResult> {
    private final Executor executor;
    final Continuation<TResult, TContinuationResult> continuation;
    final CompletableTask<TContinuationResult> task;

    public ContinueWithCompletion(Executor executor, Continuation<TResult, TContinuationResult> continuation, CompletableTask<TContinuationResult> completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.task = completionSource;
    }

    @Override // unnamed.TaskCallback
    public final void dispatch(Task2<TResult> task) {
        this.executor.execute(new ContinueWithRunnable(this, task));
    }
}
