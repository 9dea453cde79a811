/*
 * RelativeLayout that feeds intercepted touches to a zzald helper unless touchBlocked is set.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;


@zzadh final class TouchInterceptLayout extends RelativeLayout {
	boolean touchBlocked;
	private zzald touchHandler;

	public TouchInterceptLayout(Context context, String id, String data) {
		super(context);
		this.touchHandler = new zzald(context, id);
		this.touchHandler.zzda(data);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (!this.touchBlocked) {
			this.touchHandler.zze(event);
		}
		// Returning false never claims the event, so children still receive every touch.
		return false;
	}
}
