/*
 * Runs on the manager's handler and calls disconnect on the client reached through its
 * DisconnectListener.
 */
package unnamed;

final class DisconnectTask implements Runnable {
    private final DisconnectListener parent;

    DisconnectTask(DisconnectListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.clientCallback.client.disconnect();
    }
}
