/*
 * Interface for shortening a stack trace array, returning the trimmed elements.
 */
package unnamed;

interface StackTraceTrimmer {
	StackTraceElement[] trim(StackTraceElement[] trace);
}
