package unnamed;

/**
 * Stand-in for the service-side host of the Play services measurement engine: hands each task
 * the engine's task runner.
 */
public final class TaskHost {
    final TaskRunner2 runner;

    TaskHost(TaskRunner2 runner) {
        this.runner = runner;
    }
}
