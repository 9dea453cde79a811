/*
 * Reads the result and passes it to the owner's OnSuccessListener while holding the owner's lock.
 */
package unnamed;

final class SuccessRunnable
        implements Runnable {
    private final SuccessCallback owner;
    private final Task2 task;

    SuccessRunnable(SuccessCallback successCallback, Task2 task2) {
        this.owner = successCallback;
        this.task = task2;
    }

    @Override
    public final void run() {
        synchronized (this.owner.lock) {
            if (this.owner.listener != null) {
                OnSuccessListener onSuccessListener = this.owner.listener;
                // The task was successful when dispatched, so getResult returns the value,
                // possibly null, rather than throwing.
                Object result = this.task.getResult();
                onSuccessListener.onSuccess(result);
            }
            return;
        }
    }
}
