/*
 * Detaches an ad WebView from its parent ViewGroup, storing its context, layout params, parent and
 * former child index; a missing or non-ViewGroup parent throws OverlayException.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.internal.ads.zzaqw;

@zzadh public final class WebViewOverlayHolder {
	public final Context context;
	public final ViewGroup.LayoutParams layoutParams;
	public final ViewGroup parent;
	public final int index;

	public WebViewOverlayHolder(zzaqw anAdWebView) throws OverlayException {
		this.layoutParams = anAdWebView.getLayoutParams();
		ViewParent viewParent = anAdWebView.getParent();
		this.context = anAdWebView.zzua();
		if ((viewParent != null) && ((viewParent instanceof ViewGroup))) {
			this.parent = ((ViewGroup) viewParent);
			// The index is read before removeView, because afterwards the view is no longer a
			// child.
			this.index = this.parent.indexOfChild(anAdWebView.getView());
			this.parent.removeView(anAdWebView.getView());
			anAdWebView.zzai(true);
			return;
		}
		throw new OverlayException("Could not get the parent of the WebView for an overlay.");
	}
}
