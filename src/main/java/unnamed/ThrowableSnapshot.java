package unnamed;

/**
 * A single snapshot of an Exception/Throwable including its cause.
 */
final class ThrowableSnapshot {
	public final String             message;
	public final String             className;
	public final StackTraceElement[] stackTrace;
	public final ThrowableSnapshot  cause;

	/**
	 * Capture the state of a Throwable and, recursively, of its causes.
	 * 
	 * @param t
	 *            throwable for which the capture occurs
	 * @param trimmer
	 *            trimmer to use for trimming large chunks of a stack trace
	 */
	public ThrowableSnapshot(Throwable t, StackTraceTrimmer trimmer) {
		// Stores the localized message, which may be null.
		message = t.getLocalizedMessage();
		className = t.getClass().getName();
		stackTrace = trimmer.trim(t.getStackTrace());

		final Throwable cause = t.getCause();
		// Each cause is captured recursively, so the depth of the snapshot equals the length of
		// the cause chain.
		this.cause = (cause != null) ? new ThrowableSnapshot(cause, trimmer) : null;
	}
}
