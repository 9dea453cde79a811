/*
 * Thin wrapper over an Android Handler that posts a Runnable after a delay in milliseconds, or
 * removes its pending posts.
 */
package unnamed;

import android.os.Handler;

public final class HandlerWrapper {
	private final Handler handler;

	public HandlerWrapper(Handler handler) {
		this.handler = handler;
	}

	public final void cancelTask(Runnable runnable) {
		handler.removeCallbacks(runnable);
	}

	public final boolean scheduleTask(Runnable runnable, long j) {
		return handler.postDelayed(runnable, j);
	}
}
