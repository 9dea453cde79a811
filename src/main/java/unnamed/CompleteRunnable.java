/*
 * Runs on the callback's executor and calls onComplete with the task. It holds the owner's lock so
 * the listener check and the call happen together.
 */
package unnamed;

final class CompleteRunnable
        implements Runnable {
    private final CompleteCallback owner;
    private final Task2 task;

    CompleteRunnable(CompleteCallback completeCallback, Task2 task2) {
        this.owner = completeCallback;
        this.task = task2;
    }

    @Override
    public final void run() {
        synchronized (this.owner.lock) {
            if (this.owner.listener != null) {
                this.owner.listener.onComplete(this.task);
            }
            return;
        }
    }
}
