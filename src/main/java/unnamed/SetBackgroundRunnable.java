/*
 * Sets the drawable prepared by BackgroundImageTask as the overlay activity's window background,
 * reaching the activity through the task's overlay field when run.
 */
package unnamed;

import android.graphics.drawable.Drawable;

final class SetBackgroundRunnable implements Runnable {
	private final BackgroundImageTask task;
	private final Drawable drawable;

	SetBackgroundRunnable(BackgroundImageTask bgImageTask, Drawable backgroundDrawable) {
		this.task = bgImageTask;
		this.drawable = backgroundDrawable;
	}

	@Override
	public final void run() {
		this.task.overlay.activity.getWindow().setBackgroundDrawable(this.drawable);
	}
}
