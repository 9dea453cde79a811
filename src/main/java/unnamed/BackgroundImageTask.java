/*
 * Fetches the overlay's background image in zzdn, builds a drawable at the background info's width
 * and height, and posts a SetBackgroundRunnable through zzakk.zzcrm to set it on the overlay
 * activity's window.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.ads.zzajx;
import com.google.android.gms.internal.ads.zzakk;

@zzadh final class BackgroundImageTask extends zzajx {
	final AdOverlay overlay;

	private BackgroundImageTask(AdOverlay overlaySpec) {
		this.overlay = overlaySpec;
	}

	// Package-visible entry point; the byte argument is not used
	BackgroundImageTask(AdOverlay overlaySpec, byte unused) {
		this(overlaySpec);
	}

	@Override
	public final void onStop() {
	}

	@Override
	public final void zzdn() {
		Drawable drawable;
		Bitmap bitmap = AdsRuntime.getImageLoader().zza(this.overlay.info.backgroundInfo.imageUrl);
		// A null bitmap ends the task and the window background stays as it was.
		if (bitmap != null) {
			drawable = AdsRuntime.getDrawableFactory().zza(this.overlay.activity, bitmap, overlay.info.backgroundInfo.width, overlay.info.backgroundInfo.height);
			zzakk.zzcrm.post(new SetBackgroundRunnable(this, drawable));
		}
	}
}
