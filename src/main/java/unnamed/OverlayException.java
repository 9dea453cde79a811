/*
 * Checked exception for overlay setup failures, such as a WebView without a ViewGroup parent.
 */
package unnamed;


@zzadh final class OverlayException extends Exception {
	public OverlayException(String detailMessage) {
		super(detailMessage);
	}
}
