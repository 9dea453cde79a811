/*
 * Runnable whose run only calls connect on the held ClientInfo.
 */
package unnamed;

final class ConnectRunnable implements Runnable {
    private final GoogleApiManager.ClientInfo callback;

    ConnectRunnable(GoogleApiManager.ClientInfo callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.connect();
    }
}
