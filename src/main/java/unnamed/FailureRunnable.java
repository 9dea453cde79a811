/*
 * Passes the task's exception to the owner's OnFailureListener. It rechecks the listener under the
 * owner's lock and holds that lock during the call.
 */
package unnamed;

final class FailureRunnable
        implements Runnable {
    private final FailureCallback owner;
    private final Task2 task;

    FailureRunnable(FailureCallback failureCallback, Task2 task2) {
        this.owner = failureCallback;
        this.task = task2;
    }

    @Override
    public final void run() {
        synchronized (this.owner.lock) {
            if (this.owner.listener != null) {
                this.owner.listener.onFailure(this.task.getException());
            }
            return;
        }
    }
}
