package unnamed;

/**
 * Stand-in for the Play services task that shows a pending connection error of a lifecycle
 * error handler, unless the handler was cancelled meanwhile.
 */
public final class ShowErrorTask implements Runnable {

    final LifecycleErrorHandler owner;
    private final ErrorResult error;

    ShowErrorTask(LifecycleErrorHandler owner, ErrorResult error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        if (!owner.isCancelled && owner.pendingError.get() == error) {
            owner.showError(error.error, error.errorCode);
        }
    }
}
