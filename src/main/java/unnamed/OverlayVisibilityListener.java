/*
 * zzasd callback that ignores the boolean it receives and calls zzno on the overlay's webView
 * every time.
 */
package unnamed;


final class OverlayVisibilityListener implements zzasd {
	private final AdOverlay overlay;

	OverlayVisibilityListener(AdOverlay adOverlay) {
		this.overlay = adOverlay;
	}

	@Override
	public final void zze(boolean state) {
		this.overlay.webView.zzno();
	}
}
