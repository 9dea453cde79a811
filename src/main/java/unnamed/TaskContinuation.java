/*
 * Bridges a continuation that returns a Task2 into a separate CompletableTask. dispatch schedules
 * a ContinuationRunnable on the given executor, and the listener methods copy a success value, an
 * exception or a cancellation into completionSource.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Implements all three listener interfaces over TContinuationResult, so one instance can receive
 * every outcome of a Task2<TContinuationResult>.
 */
final class TaskContinuation<TResult, TContinuationResult> implements CancelListener, OnFailureListener, OnSuccessListener<TContinuationResult>, TaskCallback<TResult> {
    private final Executor executor;
    final Continuation<TResult, Task2<TContinuationResult>> continuation;
    final CompletableTask<TContinuationResult> completionSource;

    public TaskContinuation(Executor executor, Continuation<TResult, Task2<TContinuationResult>> continuation, CompletableTask<TContinuationResult> completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override // unnamed.TaskCallback
    public final void dispatch(Task2<TResult> task) {
        this.executor.execute(new ContinuationRunnable(this, task));
    }

    @Override // unnamed.OnSuccessListener
    public final void onSuccess(TContinuationResult tcontinuationresult) {
        this.completionSource.setResult(tcontinuationresult);
    }

    @Override // unnamed.OnFailureListener
    public final void onFailure(Exception exc) {
        this.completionSource.setException(exc);
    }

    @Override // unnamed.CancelListener
    public final void onCanceled() {
        this.completionSource.trySetCanceled();
    }
}
