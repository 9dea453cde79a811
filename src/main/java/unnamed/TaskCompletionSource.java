/*
 * Owns one CompletableTask and forwards the result and exception setters to it; trySetException
 * reports whether the task accepted the exception.
 */
package unnamed;

public final class TaskCompletionSource<TResult> {
    public final CompletableTask<TResult> task = new CompletableTask<>();

    public final void setResult(TResult result) {
        this.task.setResult(result);
    }

    public final void setException(Exception exception) {
        this.task.setException(exception);
    }

    public final boolean trySetException(Exception exception) {
        return this.task.trySetException(exception);
    }
}
