/*
 * Shared executors for task callbacks; mainThreadExecutor posts each Runnable to a Handler bound
 * to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor mainThreadExecutor = new MainThreadExecutor();
    static final Executor immediateExecutor = new DirectExecutor();

    static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public MainThreadExecutor() {
        }

        @Override // java.util.concurrent.Executor
        public final void execute(Runnable command) {
            // Posting enqueues the command even when already on the main thread, so it runs on a
            // later pass of the message loop.
            this.handler.post(command);
        }
    }
}
