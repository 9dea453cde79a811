/*
 * Checked exception that pairs a message with a privately held Intent.
 */
package unnamed;

import android.content.Intent;

public class IntentException extends Exception {
	private final Intent intent;

	public IntentException(String message, Intent intent) {
		super(message);
		this.intent = intent;
	}
}
