/*
 * Holds a task's pending callbacks and dispatches them in insertion order, removing each one as it
 * is dispatched so that none runs twice.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

final class CallbackQueue<TResult> {
    private final Object lock;
    // GuardedBy lock
    private Queue<TaskCallback<TResult>> queue;
    // GuardedBy lock
    private boolean running;


    public CallbackQueue() {
        this.lock = new Object();
    }

    public final void addCallback(TaskCallback<TResult> taskCallback) {
        synchronized (this.lock) {
            if (this.queue == null) {
                this.queue = new ArrayDeque<TaskCallback<TResult>>();
            }
            this.queue.add(taskCallback);
            return;
        }
    }

    public final void dispatchPending(Task2<TResult> task) {
        synchronized (this.lock) {
            if (this.queue == null || this.running) {
                return;
            }
            // Only one thread drains at a time. Concurrent or nested callers return early, and the
            // active loop picks up any entries they added.
            this.running = true;
        }
        do {
            TaskCallback<TResult> callback;
            synchronized (this.lock) {
                callback = this.queue.poll();
                if (callback == null) {
                    this.running = false;
                    return;
                }
            }
            // Called outside the lock so other threads can keep adding entries; running is cleared
            // only when poll finds the queue empty.
            callback.dispatch(task);
        } while (true);
    }
}
