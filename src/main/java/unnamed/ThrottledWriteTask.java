/*
 * Runnable that writes a session entry for a path to the runner's session tracker; unlike the
 * sibling tasks it does not call checkReady.
 */
package unnamed;

/**
 * Sets the session info for the path, or clears it when no name is given.
 */
final class ThrottledWriteTask implements Runnable {

    private final TaskHost host;
    private final String name;
    private final String path;
    private final String root;
    private final long size;

    @Override
    public final void run() {
        String name = this.name;
        // A null name clears the path's session by passing null, and no SessionInfo is built.
        if (name == null) {
            host.runner.services.getSessionTracker().setSession(path, null);
            return;
        }
        // Otherwise root, name and size go into a new SessionInfo for the path.
        SessionInfo sessionInfo = new SessionInfo(root, name, size);
        host.runner.services.getSessionTracker().setSession(path, sessionInfo);
    }

    ThrottledWriteTask(TaskHost host, String name, String path, String root, long size) {
        this.host = host;
        this.name = name;
        this.path = path;
        this.root = root;
        this.size = size;
    }
}
