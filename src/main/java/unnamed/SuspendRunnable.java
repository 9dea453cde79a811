/*
 * Runnable whose run only calls suspend on the held ClientInfo.
 */
package unnamed;

final class SuspendRunnable implements Runnable {
    private final GoogleApiManager.ClientInfo callback;

    SuspendRunnable(GoogleApiManager.ClientInfo callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.suspend();
    }
}
