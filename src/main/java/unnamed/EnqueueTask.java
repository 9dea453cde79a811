/*
 * Adds a runnable to the task runner's pending list, creating the list on first use, and then
 * notifies the queue.
 */
package unnamed;

import java.util.ArrayList;

final class EnqueueTask implements Runnable {
    private final TaskRunner2 taskRunner;
    private final Runnable pending;

    @Override
    public final void run() {
        this.taskRunner.prepare();
        this.taskRunner.checkThread();
        // The list is touched only after prepare and checkThread return.
        if (this.taskRunner.pendingTasks == null) {
            this.taskRunner.pendingTasks = new ArrayList<>();
        }
        this.taskRunner.pendingTasks.add(this.pending);
        this.taskRunner.notifyQueue();
    }

    EnqueueTask(TaskRunner2 taskRunner, Runnable pending) {
        this.taskRunner = taskRunner;
        this.pending = pending;
    }
}
