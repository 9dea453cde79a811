/*
 * Runnable whose run just calls refresh on the AdOverlay it was built with.
 */
package unnamed;

final class OverlayRunnable implements Runnable {
	private final AdOverlay overlay;

	OverlayRunnable(AdOverlay adOverlay) {
		this.overlay = adOverlay;
	}

	@Override
	public final void run() {
		this.overlay.refresh();
	}
}
