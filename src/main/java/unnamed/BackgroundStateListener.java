/*
 * Forwards background-state changes to the manager's handler as message 1 carrying the boolean, so
 * they are processed on that handler's thread.
 */
package unnamed;

final class BackgroundStateListener implements ForegroundTracker.BackgroundStateChangeListener {
    private final GoogleApiManager client;

    BackgroundStateListener(GoogleApiManager client) {
        this.client = client;
    }

    @Override
    public final void onBackgroundStateChanged(boolean background) {
        this.client.handler.sendMessage(client.handler.obtainMessage(1, background));
    }
}
