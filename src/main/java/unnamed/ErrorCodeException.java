/*
 * Checked exception that carries only an integer error code, without a message.
 */
package unnamed;

public final class ErrorCodeException extends Exception {
	public final int errorCode;

	public ErrorCodeException(int errorCode) {
		this.errorCode = errorCode;
	}
}
