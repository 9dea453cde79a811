/*
 * Schedules a delayed ad reload on a handler and lets pause and resume hold it back.
 * scheduleRefreshAfter stores the request and delay and posts a RefreshTask unless paused. pause
 * removes the posted task but leaves refreshScheduled true, so resume can post it again with the
 * stored delay. Only one refresh may be pending at a time.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzakk;
import com.google.android.gms.internal.ads.zzjj;

import java.lang.ref.WeakReference;

@zzadh
public final class AdRefresher {
	private final HandlerWrapper handler;
	boolean refreshScheduled;
	boolean paused;
	private long refreshIntervalMillis;
	
	private final Runnable refreshTask;
	zzjj request;

	public AdRefresher(AdViewHost adViewHost) {
		this(adViewHost, new HandlerWrapper(zzakk.zzcrm));
	}

	private AdRefresher(AdViewHost adViewHost, HandlerWrapper handler) {
		this.refreshScheduled = false;
		this.paused = false;
		this.refreshIntervalMillis = 0;
		this.handler = handler;
		final AdViewHost adViewHost2 = adViewHost;
        // The task holds the host only through a weak reference, so a queued refresh does not keep
        // the host reachable.
        this.refreshTask = new RefreshTask(this, new WeakReference<AdViewHost>(adViewHost2));
	}

	public final void cancelRefresh() {
		this.refreshScheduled = false;
        handler.cancelTask(refreshTask);
	}

	public final void scheduleRefresh(zzjj adRequest) {
        // Uses a default delay of 60000 ms, one minute.
        scheduleRefreshAfter(adRequest, 60000L);
	}

	public final void scheduleRefreshAfter(zzjj adRequest, long delayMillis) {
        // A second call while one is pending is dropped, along with its new request and delay.
        if (refreshScheduled) {
            zzakb.zzdk("An ad refresh is already scheduled.");
            return;
        }
        request = adRequest;
        refreshScheduled = true;
        refreshIntervalMillis = delayMillis;
        // While paused the refresh is only recorded; resume() posts it
        if (!paused) {
            zzakb.zzdj(new StringBuilder(65).append("Scheduling ad refresh ").append(delayMillis).append(" milliseconds from now.").toString());
            handler.scheduleTask(refreshTask, delayMillis);
        }
	}

	public final void resume() {
		this.paused = false;
        if (this.refreshScheduled) {
            // The flag is cleared first, or scheduleRefreshAfter would see it set and return
            // without posting.
            this.refreshScheduled = false;
            scheduleRefreshAfter(this.request, this.refreshIntervalMillis);
        }
	}

	public final void pause() {
		this.paused = true;
        if (this.refreshScheduled) {
            this.handler.cancelTask(this.refreshTask);
        }
	}
}
