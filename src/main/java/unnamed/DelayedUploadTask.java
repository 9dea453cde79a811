/*
 * A timer that starts an upload through the service when it expires. It then logs the start and
 * notifies the task runner's queue.
 */
package unnamed;

final class DelayedUploadTask extends DelayedTask {
    private final UploadService service;
    private final TaskRunner2 taskRunner;

    @Override
    public final void onTimeout() {
        this.service.startUpload();
        this.service.getNetwork().logger.info("Starting upload from DelayedRunnable");
        this.taskRunner.notifyQueue();
    }

    DelayedUploadTask(UploadService uploadService, HostProvider runner, TaskRunner2 taskRunner) {
        super(runner);
        this.service = uploadService;
        this.taskRunner = taskRunner;
    }
}
