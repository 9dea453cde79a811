/*
 * A task that is completed once, by a result, an exception or cancellation, and then notifies its
 * registered callbacks. The listener and continuation methods wrap their argument in a
 * TaskCallback, queue it in the CallbackQueue and call dispatchIfComplete, so a listener added
 * after completion still fires. The set and trySet methods record the outcome under lock and then
 * drain the queue outside that lock. The getters read the recorded outcome under the same lock.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class CompletableTask<TResult>
        extends Task2<TResult> {
    private final Object lock;
    /**
     * Shared by every registration method, and drained after completion by the setters and by
     * dispatchIfComplete.
     */
    private final CallbackQueue<TResult> callbacks;
    // GuardedBy lock
    private boolean completed;
    /**
     * Volatile so isCanceled can read it without the lock; it is only written together with
     * completed, inside the lock.
     */
    private volatile boolean canceled;
    // GuardedBy lock
    private TResult result;
    // GuardedBy lock
    private Exception exception;

    public CompletableTask() {
        this.lock = new Object();
        this.callbacks = new CallbackQueue<TResult>();
    }

    @Override
    public final boolean isComplete() {
        synchronized (this.lock) {
            return this.completed;
        }
    }

    @Override
    public final boolean isCanceled() {
        return this.canceled;
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (this.lock) {
            // A task completed with a null result still counts as successful; a canceled or failed
            // task does not.
            return this.completed && !this.canceled && this.exception == null;
        }
    }

    @Override
    public final TResult getResult() {
        Object object = this.lock;
        synchronized (object) {
            // An incomplete task fails first and a canceled one throws CancellationException. A
            // stored exception is wrapped, so it is never thrown directly here.
            this.checkComplete();
            this.checkNotCanceled();
            if (this.exception != null) {
                throw new RuntimeExecutionException(this.exception);
            }
            return this.result;
        }
    }

    @Override
    public final <X extends Throwable> TResult getResultOrThrow(Class<X> exceptionClass) throws X {
        Object object = this.lock;
        synchronized (object) {
            this.checkComplete();
            this.checkNotCanceled();
            // isInstance is false for a null exception, so a successful task falls through to the
            // result. Example: with IOException.class and a stored FileNotFoundException, that
            // exception is thrown as-is, while a stored IllegalStateException is wrapped instead.
            if (exceptionClass.isInstance(this.exception)) {
                throw exceptionClass.cast(this.exception);
            }
            if (this.exception != null) {
                throw new RuntimeExecutionException(this.exception);
            }
            return this.result;
        }
    }

    @Override
    public final Exception getException() {
        Object object = this.lock;
        synchronized (object) {
            return this.exception;
        }
    }

    @Override
    public final Task2<TResult> addOnSuccessListener(
            OnSuccessListener<? super TResult> onSuccessListener) {
        // Uses TaskExecutors.mainThreadExecutor as the default executor.
        return this.addOnSuccessListener(TaskExecutors.mainThreadExecutor, onSuccessListener);
    }

    @Override
    public final Task2<TResult> addOnSuccessListener(Executor executor,
                                                     OnSuccessListener<? super TResult> onSuccessListener) {
        CallbackQueue<TResult> callbackQueue = this.callbacks;
        SuccessCallback<TResult> successCallback = new SuccessCallback<>(executor, onSuccessListener);
        // The callback is queued before the completion check. If the task completes between the
        // two steps, either the setter's drain or dispatchIfComplete delivers it, so it is not
        // lost.
        callbackQueue.addCallback(successCallback);
        this.dispatchIfComplete();
        return this;
    }

    @Override
    public final Task2<TResult> addOnFailureListener(Executor executor,
                                                     OnFailureListener onFailureListener) {
        CallbackQueue<TResult> callbackQueue = this.callbacks;
        FailureCallback<TResult> failureCallback = new FailureCallback<>(executor, onFailureListener);
        callbackQueue.addCallback(failureCallback);
        this.dispatchIfComplete();
        return this;
    }

    @Override
    public final Task2<TResult> addOnCompleteListener(Executor executor,
                                                      OnCompleteListener<TResult> onCompleteListener) {
        CallbackQueue<TResult> callbackQueue = this.callbacks;
        CompleteCallback<TResult> completeCallback = new CompleteCallback<>(executor, onCompleteListener);
        callbackQueue.addCallback(completeCallback);
        this.dispatchIfComplete();
        return this;
    }

    @Override
    public final <TContinuationResult> Task2<TContinuationResult> continueWith(Executor executor,
                                                                               Continuation<TResult, TContinuationResult> continuation) {
        // The returned task is a new one handed to the queued ContinueWithCompletion; it is not
        // completed here.
        CompletableTask<TContinuationResult> taskCompletionSource = new CompletableTask<TContinuationResult>();
        CallbackQueue<TResult> callbackQueue = this.callbacks;
        ContinueWithCompletion<TResult, TContinuationResult> queueElement = new ContinueWithCompletion<TResult, TContinuationResult>(
                executor, continuation, taskCompletionSource);
        callbackQueue.addCallback(queueElement);
        this.dispatchIfComplete();
        return taskCompletionSource;
    }

    @Override
    public final Task2<TResult> addOnCanceledListener(Executor executor,
                                                      CancelListener cancelListener) {
        CallbackQueue<TResult> callbackQueue = this.callbacks;
        CanceledCallback<TResult> canceledCallback = new CanceledCallback<>(executor, cancelListener);
        callbackQueue.addCallback(canceledCallback);
        this.dispatchIfComplete();
        return this;
    }

    @Override
    public final <TContinuationResult> Task2<TContinuationResult> continueWithTask(Executor executor,
                                                                                   Continuation<TResult, Task2<TContinuationResult>> continuation) {
        // As with continueWith, the returned task starts incomplete and is completed through the
        // queued TaskContinuation.
        CompletableTask<TContinuationResult> taskCompletionSource = new CompletableTask<TContinuationResult>();
        CallbackQueue<TResult> callbackQueue = this.callbacks;
        TaskContinuation<TResult, TContinuationResult> taskContinuation = new TaskContinuation<TResult, TContinuationResult>(
                executor, continuation, taskCompletionSource);
        callbackQueue.addCallback(taskContinuation);
        this.dispatchIfComplete();
        return taskCompletionSource;
    }

    public final void setResult(TResult result) {
        Object object = this.lock;
        synchronized (object) {
            // Fails if the task has already completed, so a second set call throws instead of
            // overwriting the outcome.
            this.checkNotComplete();
            this.completed = true;
            this.result = result;
        }
        // Drained outside the lock, so listeners run by a direct executor do not execute while
        // this task's lock is held.
        this.callbacks.dispatchPending(this);
    }

    public final boolean trySetResult(TResult result) {
        Object object = this.lock;
        synchronized (object) {
            // Unlike setResult, losing a race to another completion returns false instead of
            // throwing.
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.result = result;
        }
        this.callbacks.dispatchPending(this);
        return true;
    }

    public final void setException(Exception exception) {
        // A null exception is rejected before locking, which keeps a non-null exception as the
        // marker of failure.
        Preconditions.checkNotNull(exception, "Exception must not be null");
        Object object = this.lock;
        synchronized (object) {
            this.checkNotComplete();
            this.completed = true;
            this.exception = exception;
        }
        this.callbacks.dispatchPending(this);
    }

    public final boolean trySetException(Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        Object object = this.lock;
        synchronized (object) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.exception = exception;
        }
        this.callbacks.dispatchPending(this);
        return true;
    }

    public final boolean trySetCanceled() {
        Object object = this.lock;
        synchronized (object) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            // Cancellation also sets completed, so the task counts as complete but is neither
            // successful nor holding an exception; getException returns null.
            this.canceled = true;
        }
        this.callbacks.dispatchPending(this);
        return true;
    }

    // GuardedBy lock
    private final void checkComplete() {
        Preconditions.checkState(this.completed, "Task is not yet complete");
    }

    // GuardedBy lock
    private final void checkNotComplete() {
        Preconditions.checkState(!this.completed, "Task is already complete");
    }

    // GuardedBy lock
    private final void checkNotCanceled() {
        if (this.canceled) {
            throw new CancellationException("Task is already canceled.");
        }
    }

    /**
     * Lets a registration made after completion fire at once; before completion, the setter's
     * drain delivers it instead.
     */
    private final void dispatchIfComplete() {
        synchronized (this.lock) {
            if (!this.completed) {
                return;
            }
        }
        this.callbacks.dispatchPending(this);
    }
}
