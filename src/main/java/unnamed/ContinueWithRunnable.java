/*
 * Runs one continuation for a finished task and settles the completion's task with a result, an
 * exception or a cancellation.
 */
package unnamed;

final class ContinueWithRunnable implements Runnable {
    private final ContinueWithCompletion completion;
    private final Task2 task;

    ContinueWithRunnable(ContinueWithCompletion continuationResult, Task2 task) {
        this.completion = continuationResult;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A canceled source task cancels the dependent task, and the continuation never runs.
        if (this.task.isCanceled()) {
            this.completion.task.trySetCanceled();
            return;
        }
        Object result;
        try {
            result = this.completion.continuation.then(this.task);
        } catch (RuntimeExecutionException e) {
            if (e.getCause() instanceof Exception) {
                this.completion.task.setException((Exception) e.getCause());
                return;
            }
            this.completion.task.setException(e);
            return;
        } catch (Exception e2) {
            this.completion.task.setException(e2);
            return;
        }
        this.completion.task.setResult(result);
    }
}
