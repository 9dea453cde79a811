/*
 * Extends IntentException with an integer error code kept alongside the message and resolution
 * Intent.
 */
package unnamed;

import android.content.Intent;

public final class ResolvableErrorException extends IntentException {
	private final int errorCode;

	public ResolvableErrorException(int errorCode, String desc,
			Intent resolutionIntent) {
		super(desc, resolutionIntent);
		this.errorCode = errorCode;
	}
}
