/*
 * Calls the owner's CancelListener on the executor's thread. It rechecks the listener under the
 * owner's lock and holds that lock during the call.
 */
package unnamed;

final class CanceledRunnable
        implements Runnable {
    private final CanceledCallback owner;

    CanceledRunnable(CanceledCallback canceledCallback) {
        this.owner = canceledCallback;
    }

    @Override
    public final void run() {
        synchronized (this.owner.lock) {
            if (this.owner.listener != null) {
                this.owner.listener.onCanceled();
            }
            return;
        }
    }
}
