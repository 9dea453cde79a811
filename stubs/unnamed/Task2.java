package unnamed;

import java.util.concurrent.Executor;

/**
 * Stand-in for the abstract task type of the bundled Play services tasks copy (the public Task
 * of the tasks library, which here works with this copy's own listener and continuation types).
 * CompletableTask is the implementation.
 */
public abstract class Task2<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isCanceled();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract <X extends Throwable> TResult getResultOrThrow(Class<X> exceptionClass) throws X;

    public abstract Exception getException();

    public abstract Task2<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task2<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);

    public abstract Task2<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract Task2<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);

    public abstract Task2<TResult> addOnCanceledListener(Executor executor, CancelListener listener);

    public abstract <TContinuationResult> Task2<TContinuationResult> continueWith(
            Executor executor, Continuation<TResult, TContinuationResult> continuation);

    public abstract <TContinuationResult> Task2<TContinuationResult> continueWithTask(
            Executor executor, Continuation<TResult, Task2<TContinuationResult>> continuation);
}
