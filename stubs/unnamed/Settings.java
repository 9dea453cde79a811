package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for the worker of the Play services measurement engine: one background thread that
 * runs the engine's tasks in order.
 */
public final class Settings {

    private HandlerThread thread;
    private Handler handler;

    private synchronized Handler handler() {
        if (handler == null) {
            thread = new HandlerThread("measurement-worker");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public void execute(Runnable task) {
        handler().post(task);
    }

    public void post(Runnable task) {
        handler().post(task);
    }

    /** Whether the caller runs on the worker thread. */
    public synchronized boolean isEnabled() {
        return thread != null && Thread.currentThread() == thread;
    }

    public void flush() {
    }

    public void sync() {
    }
}
