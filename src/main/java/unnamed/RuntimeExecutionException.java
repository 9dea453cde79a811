/*
 * Unchecked wrapper for a cause; ContinueWithRunnable unwraps it when that cause is an Exception.
 */
package unnamed;

public final class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable th) {
        super(th);
    }
}
