/*
 * Decides whether a click-tracked ad may close, and passes a clicked URL to the overlay or, when
 * there is no overlay, pings each configured template.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzait;
import com.google.android.gms.internal.ads.zzakk;

@zzadh public final class ClickTracker {
	
	public ClickTracker(Context context, zzait overlay, zzael settings) {
		
		this.context = context;
		this.overlay = overlay;
		this.settings = settings;
		
		// Replacing a null settings with a default zzael lets later reads of zzcfr and zzcfs skip
		// null checks.
		if(this.settings == null) this.settings =  new zzael();
		
		return;
	}
	
	/**
	 * Closing is allowed while tracking is off, or once the package-visible clicked flag is true.
	 */
	public final boolean canClose() {return !this.isTrackingEnabled() || this.clicked;}
	
	private final boolean isTrackingEnabled() {
		
		// Tracking is on when the overlay reports zzcni or the settings flag zzcfr is set.
		return (this.overlay != null && this.overlay.zzpg().zzcni) || this.settings.zzcfr;
	}
	
	public final void recordClick(String url) {
		
		if(!this.isTrackingEnabled()) return;
		
		String activeUrl = url != null ? url : "";
		
		// The overlay takes precedence, so templates are used only without one.
		if(this.overlay != null) {
			
			this.overlay.zza(activeUrl, null, 3);
			
		}else if(this.settings.zzcfr && this.settings.zzcfs != null) {
			
			// each template gets the encoded URL substituted and is pinged
			for(String template : this.settings.zzcfs) {
				
				if(!TextUtils.isEmpty(template)) {
					
					// For example, template x?u={NAVIGATION_URL} with URL a b becomes x?u=a%20b.
					String link = template.replace("{NAVIGATION_URL}", Uri.encode(activeUrl));
					AdsRuntime.getInstance();
					zzakk.zzd(this.context, "", link);
				}
			}
		}
	}
	
	private final Context context;
	private final zzait overlay;
	private zzael settings; 
	boolean clicked = false;
}
