/*
 * Runs a continuation that returns a task, and links that task's outcome to the continuation's
 * completion source.
 */
package unnamed;

final class ContinuationRunnable
        implements Runnable {
    private final TaskContinuation continuation;
    private final Task2 task;

    ContinuationRunnable(TaskContinuation taskContinuation, Task2 task) {
        this.continuation = taskContinuation;
        this.task = task;
    }

    @Override
    public final void run() {
        Task2 resultTask;
        try {
            resultTask = (Task2) this.continuation.continuation.then(this.task);
        } catch (RuntimeExecutionException e) {
            // Unwraps RuntimeExecutionException, as thrown by getResult on a failed task. A
            // wrapped IOException completes the source with that IOException; a cause that is not
            // an Exception completes it with the wrapper itself.
            if (e.getCause() instanceof Exception) {
                this.continuation.completionSource.setException((Exception) e.getCause());
                return;
            }
            this.continuation.completionSource.setException(e);
            return;
        } catch (Exception e) {
            this.continuation.completionSource.setException(e);
            return;
        }
        // A null task cannot be observed, so it is reported as a failure through the
        // continuation's onFailure.
        if (resultTask == null) {
            this.continuation.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // The continuation is registered for success, failure and cancellation of the returned
        // task, so whichever outcome occurs reaches it.
        resultTask.addOnSuccessListener(TaskExecutors.immediateExecutor, this.continuation);
        resultTask.addOnFailureListener(TaskExecutors.immediateExecutor, this.continuation);
        resultTask.addOnCanceledListener(TaskExecutors.immediateExecutor, this.continuation);
    }
}
