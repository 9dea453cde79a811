/*
 * On disconnect, posts a DisconnectTask to the manager's handler so the client's disconnect runs
 * on that handler's thread rather than the caller's.
 */
package unnamed;

final class DisconnectListener implements ClientConnection.Listener {
    final GoogleApiManager.ClientInfo clientCallback;

    DisconnectListener(GoogleApiManager.ClientInfo clientCallback) {
        this.clientCallback = clientCallback;
    }

    @Override
    public final void onDisconnected() {
        clientCallback.manager.handler.post(new DisconnectTask(this));
    }
}
